/*
 * Declares an Android Application subclass that adds no behaviour beyond Application.
 */
package com.ss1.game;

import android.app.Application;

public class AbcApplication
  extends Application
{
}
