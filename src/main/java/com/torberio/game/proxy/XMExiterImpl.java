/*
 * Starts the UC SDK exit flow, handing the game's callback to XMExiterImplCallback.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSDK;

public class XMExiterImpl
  implements XMExiter
{
  public void exit(Activity activity, XMExitCallback callback) {
	  UCGameSDK.defaultSDK().exitSDK(activity, new XMExiterImplCallback(this, activity, callback));
  }
}
