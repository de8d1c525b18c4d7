/*
 * Keeps one login manager for the whole process. login stores the game's listener, marks that
 * login was asked for, and calls the UC SDK's login. A code 0 answer creates and shows the UC
 * float button on that activity, then passes the SDK's session id to the listener. Any other code
 * except -10 reports failure. onSDKLogout and onSDKLoginFail relay to the same listener, which
 * each login call replaces.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

/**
 * Logs the user in through the UC SDK and tells the game's listener.
 */
public class XMUserManagerImpl
{
  /**
   * Set once the game has asked for login; init's callback then starts it.
   */
  public boolean isCallLogin = false;
  private XMUserListener listener;
  private static XMUserManagerImpl instance = null;
  
  private XMUserManagerImpl()
  {
  }
  
  public static XMUserManagerImpl getInstance()
  {
    if (instance == null)
    {
      synchronized (XMUserManagerImpl.class)
      {
        if (instance == null) {
          instance = new XMUserManagerImpl();
        }
      }
    }
    return instance;
  }
  
  public void login(Activity context, XMUserListener listener)
  {
    // The listener is replaced, not added to, so only the latest caller hears later logouts and
    // failures.
    this.listener = listener;
    this.isCallLogin = true;
    onSDKLogin(context);
  }
  
  public void onSDKLogin(final Activity context)
  {
    try
    {
      UCGameSDK.defaultSDK().login(context, new UCCallbackListener<String>()
      {
        public void callback(int code, String msg)
        {
          Log.i("XM", "UC登录：" + code + "," + msg);
          // -10: not initialised yet; init's callback starts login again.
          if (code == 0)
          {
            XMActivityStubImpl.getInstance().ucSdkCreateFloatButton(context);
            XMActivityStubImpl.getInstance().ucSdkShowFloatButton(context);
            if (XMUserManagerImpl.this.listener != null) {
              XMUserManagerImpl.this.listener.onLoginSuccess(UCGameSDK.defaultSDK().getSid());
            }
          }
          else if (code != -10)
          {
            XMUserManagerImpl.this.onSDKLoginFail();
          }
        }
      });
    }
    catch (UCCallbackListenerNullException e)
    {
      // A null-listener exception from the SDK is only printed, so the game's listener hears
      // nothing in that case.
      e.printStackTrace();
    }
  }
  
  public void onSDKLogout()
  {
    if (this.listener != null) {
      this.listener.onLogout();
    }
  }
  
  public void onSDKLoginFail()
  {
    if (this.listener != null) {
      this.listener.onLoginFailed();
    }
  }
}
