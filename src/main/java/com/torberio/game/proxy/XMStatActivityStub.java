package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

/**
 * Base of the activity stub: logs each lifecycle event it is handed.
 */
public class XMStatActivityStub
{
  public void applicationInit(Activity context)
  {
    Log.i("XM", context + ",applicationInit");
  }
  
  public void onCreate(Activity context)
  {
    Log.i("XM", context + ",onCreate");
  }
  
  public void onResume(Activity context)
  {
    Log.i("XM", context + ",onResume");
  }
  
  public void onDestroy(Activity context)
  {
    Log.i("XM", context + ",onDestroy");
  }
}
