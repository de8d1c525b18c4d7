/*
 * Launches the game: the activity stub singleton gets each create, resume and destroy, and login
 * starts right away through the user manager. A successful login forwards the launching Intent's
 * "ext" extra as role data. The back key goes through the exiter, and the activity finishes only
 * when the exiter calls onExit.
 */
package com.ss1.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.torberio.game.proxy.XMActivityStubImpl;
import com.torberio.game.proxy.XMExitCallback;
import com.torberio.game.proxy.XMExiterImpl;
import com.torberio.game.proxy.XMExtDataListenerImpl;
import com.torberio.game.proxy.XMUserListener;
import com.torberio.game.proxy.XMUserManagerImpl;

/**
 * The launcher: hands its lifecycle to the proxy, logs in, reports the role and exits through it.
 */
public class MainActivity
  extends Activity
{
  /**
   * Static, so applicationInit runs for the first activity created in the process and not again
   * for later ones.
   */
  private static boolean applicationInited = false;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!applicationInited)
    {
      applicationInited = true;
      XMActivityStubImpl.getInstance().applicationInit(this);
    }
    XMActivityStubImpl.getInstance().onCreate(this);
    XMUserManagerImpl.getInstance().login(this, new XMUserListener()
    {
      public void onLoginSuccess(String sid)
      {
        Log.i("XM", "onLoginSuccess " + sid);
        // The role to report comes with the launching Intent.
        String ext = MainActivity.this.getIntent().getStringExtra("ext");
        if (ext != null) {
          // A missing extra skips role reporting entirely.
          new XMExtDataListenerImpl().setExtData(MainActivity.this, ext);
        }
      }
      
      public void onLoginFailed()
      {
        Log.i("XM", "onLoginFailed");
      }
      
      public void onLogout()
      {
        Log.i("XM", "onLogout");
      }
    });
  }
  
  protected void onResume()
  {
    super.onResume();
    XMActivityStubImpl.getInstance().onResume(this);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    XMActivityStubImpl.getInstance().onDestroy(this);
  }
  
  public void onBackPressed()
  {
    new XMExiterImpl().exit(this, new XMExitCallback()
    {
      public void onExit()
      {
        // Because finishing happens only here, a declined exit leaves the activity running.
        MainActivity.this.finish();
      }
    });
  }
}
