package com.torberio.game.proxy;

import android.app.Activity;

public abstract interface XMExtDataListener
{
  public abstract void setExtData(Activity activity, String ext);
}
