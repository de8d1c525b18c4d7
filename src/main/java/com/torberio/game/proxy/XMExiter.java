package com.torberio.game.proxy;

import android.app.Activity;

public abstract interface XMExiter
{
  public abstract void exit(Activity activity, XMExitCallback callback);
}
