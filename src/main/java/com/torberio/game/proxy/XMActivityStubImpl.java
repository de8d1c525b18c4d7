/*
 * Keeps the UC game SDK in step with activity lifecycle calls through one lazily created
 * singleton. While onCreate has run and init has not yet succeeded, onResume schedules ucSdkInit.
 * ucSdkInit reads ids and flags via XMUtils.getXMConfig, maps floatLocation to the float-button
 * offset, registers a logout listener and starts SDK init; only the success callback sets
 * isInited. Once isInited is true, onCreate creates a float button for an activity not yet in as,
 * onResume shows it for activities in as, and onDestroy destroys it. Login and logout outcomes are
 * forwarded to the XMUserManagerImpl singleton.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import java.util.ArrayList;
import java.util.List;

public class XMActivityStubImpl
  extends XMStatActivityStub
{
  /**
   * Activities whose float button was created without exception; onResume shows buttons only for
   * these, and onDestroy removes them.
   */
  private List<Activity> as = new ArrayList<>();
  /**
   * Set true only by the init callback with code 0; it gates both creating and showing the float
   * button.
   */
  private boolean isInited = false;
  private boolean isFirst = false;
  /**
   * Flipped on every successful UC logout (status 0).
   */
  public boolean switchStutas = false;
  private static XMActivityStubImpl instance = null;
  /**
   * The defaults 100 and 50 equal floatLocation 5 and are kept when floatLocation is outside 1–6.
   */
  private int floatWidth = 100;
  private int floatHigh = 50;
  
  private XMActivityStubImpl()
  {
  }
  
  public static XMActivityStubImpl getInstance()
  {
    if (instance == null)
    {
      synchronized (XMActivityStubImpl.class)
      {
        // Checked again inside the lock so two threads passing the first check still create only
        // one instance.
        if (instance == null) {
          instance = new XMActivityStubImpl();
        }
      }
    }
    return instance;
  }
  
  public void applicationInit(Activity context)
  {
    super.applicationInit(context);
  }
  
  public void onCreate(Activity context)
  {
    super.onCreate(context);
    // isFirst only ever goes from false to true; onResume needs it before it schedules init.
    if (!this.isFirst) {
      this.isFirst = true;
    }
    // Skipped while init is pending, and also when the activity already has a button in as.
    if ((!this.as.contains(context)) && (this.isInited))
    {
      Log.i("XM", context + ",onCreate 创建uc悬浮");
      ucSdkCreateFloatButton(context);
    }
  }
  
  public void onResume(Activity context)
  {
    super.onResume(context);
    if ((this.isFirst) && (!this.isInited)) {
      // Each onResume before init succeeds posts another delayed run, so several ucSdkInit calls
      // can be queued, each 1000 ms after its resume.
      new Handler().postDelayed(new Runnable()
      {
        public void run()
        {
          XMActivityStubImpl.this.ucSdkInit(context);
        }
        
      }, 1000L);
    }
    // onCreate runs on the UI thread, where runOnUiThread executes at once. So an activity given a
    // button in onCreate is already in as by its first onResume.
    if ((this.as.contains(context)) && (this.isInited))
    {
      Log.i("XM", context + ",onResume 显示uc悬浮");
      ucSdkShowFloatButton(context);
    }
  }
  
  public void onDestroy(Activity context)
  {
    super.onDestroy(context);
    Log.i("XM", context + ",onDestory 销毁uc悬浮");
    // Called whether or not a button was created for this activity.
    UCGameSDK.defaultSDK().destoryFloatButton(context);
    this.as.remove(context);
  }
  
  public void ucSdkInit(final Activity context)
  {
    // Integer.parseInt throws on a missing or non-numeric value before any try block, so the
    // exception leaves ucSdkInit. Boolean.parseBoolean gives true only for "true" in any case; for
    // example "yes" gives false.
    int serverId = Integer.parseInt(XMUtils.getXMConfig(context, "UC_SERVERID"));
    int gameId = Integer.parseInt(XMUtils.getXMConfig(context, "UC_GAMEID"));
    int cpId = Integer.parseInt(XMUtils.getXMConfig(context, "UC_CPID"));
    boolean isDebug = Boolean.parseBoolean(XMUtils.getXMConfig(context, "ISDEBUG"));
    boolean isOpenLogout = Boolean.parseBoolean(XMUtils.getXMConfig(context, "isOpenLogout"));
    boolean isLandscape = Boolean.parseBoolean(XMUtils.getXMConfig(context, "isLandscape"));
    boolean isStandardUI = Boolean.parseBoolean(XMUtils.getXMConfig(context, "isStandardUI"));
    int floatLocation = Integer.parseInt(XMUtils.getXMConfig(context, "floatLocation"));
    // Each case picks a width of 0 or 100 and a height of 0, 50 or 100. For example, 3 gives (0,
    // 100) and 4 gives (100, 0); any other value leaves the current pair.
    switch (floatLocation)
    {
    case 1: 
      this.floatWidth = 0;this.floatHigh = 0;
      break;
    case 2: 
      this.floatWidth = 0;this.floatHigh = 50;
      break;
    case 3: 
      this.floatWidth = 0;this.floatHigh = 100;
      break;
    case 4: 
      this.floatWidth = 100;this.floatHigh = 0;
      break;
    case 5: 
      this.floatWidth = 100;this.floatHigh = 50;
      break;
    case 6: 
      this.floatWidth = 100;this.floatHigh = 100;
    }
    try
    {
      // The logout listener is registered before initSDK; if registering throws, the user manager
      // is told of a logout.
      UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>()
      {
        public void callback(int statuscode, String msg)
        {
          String s = "游戏接收到用户退出通知。" + msg + statuscode;
          Log.e("UCGameSDK", s);
          // Each code is tested on its own: -10 reruns init with the same activity, -11 starts a
          // login, and 0 and -2 both report logout.
          if (statuscode == -10)
          {
            Log.i("XM", "调用uc logout未初始化");
            XMActivityStubImpl.this.ucSdkInit(context);
          }
          if (statuscode == -11)
          {
            Log.i("XM", "调用uc logout未登录成功");
            XMUserManagerImpl.getInstance().onSDKLogin(context);
          }
          if (statuscode == 0)
          {
            Log.i("XM", "调用uc logout退出账号成功");
            XMActivityStubImpl.this.switchStutas = (!XMActivityStubImpl.this.switchStutas);
            Log.i("XM", "切換賬號狀態：" + XMActivityStubImpl.this.switchStutas);
            XMUserManagerImpl.getInstance().onSDKLogout();
          }
          if (statuscode == -2)
          {
            Log.i("XM", "调用uc logout退出账号失败");
            XMUserManagerImpl.getInstance().onSDKLogout();
          }
        }
      });
    }
    catch (UCCallbackListenerNullException e1)
    {
      XMUserManagerImpl.getInstance().onSDKLogout();
    }
    try
    {
      GameParamInfo gpi = new GameParamInfo();
      gpi.setCpId(cpId);
      gpi.setGameId(gameId);
      gpi.setServerId(serverId);
      // The second FeatureSwitch argument comes from the isOpenLogout config flag.
      gpi.setFeatureSwitch(new FeatureSwitch(true, isOpenLogout));
      
      UCGameSDK.defaultSDK().setOrientation(isLandscape ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
      UCGameSDK.defaultSDK().setLoginUISwitch(isStandardUI ? UCLoginFaceType.USE_STANDARD : UCLoginFaceType.USE_WIDGET);
      UCGameSDK.defaultSDK().initSDK(context, UCLogLevel.DEBUG, isDebug, gpi, new UCCallbackListener<String>()
      {
        public void callback(int code, String msg)
        {
          // Code 0 marks init done, -100 reports a login failure, and any other code is ignored.
          switch (code)
          {
          case 0: 
            Log.i("XM", "UC初始化成功");
            XMActivityStubImpl.this.isInited = true;
            // A login is started here only when XMUserManagerImpl's isCallLogin is true.
            if (XMUserManagerImpl.getInstance().isCallLogin) {
              XMUserManagerImpl.getInstance().onSDKLogin(context);
            }
            break;
          case -100: 
            Log.i("XM", "UC初始化失败");
            XMUserManagerImpl.getInstance().onSDKLoginFail();
          }
        }
      });
    }
    catch (UCCallbackListenerNullException e1)
    {
      e1.printStackTrace();
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
    }
  }
  
  public void ucSdkCreateFloatButton(final Activity context)
  {
    context.runOnUiThread(new Runnable()
    {
      public void run()
      {
        try
        {
          // isInited is read again when the posted run executes, not when it was queued.
          if (XMActivityStubImpl.this.isInited)
          {
            UCGameSDK.defaultSDK().createFloatButton(context, new UCCallbackListener<String>()
            {
              public void callback(int statuscode, String data) {}
            });
            // The activity is added only after createFloatButton returns, so a failed creation is
            // never shown by onResume.
            XMActivityStubImpl.this.as.add(context);
            Log.i("XM", context + ",创建uc悬浮按钮");
          }
        }
        catch (UCCallbackListenerNullException e)
        {
          e.printStackTrace();
        }
        catch (UCFloatButtonCreateException e)
        {
          e.printStackTrace();
        }
      }
    });
  }
  
  public void ucSdkShowFloatButton(final Activity context)
  {
    context.runOnUiThread(new Runnable()
    {
      public void run()
      {
        try
        {
          if (XMActivityStubImpl.this.isInited)
          {
            // Uses the offsets chosen from floatLocation in ucSdkInit, or the 100/50 defaults.
            UCGameSDK.defaultSDK().showFloatButton(context, XMActivityStubImpl.this.floatWidth, XMActivityStubImpl.this.floatHigh, true);
            Log.i("XM", context + ",显示uc悬浮按钮");
          }
        }
        catch (UCCallbackListenerNullException e)
        {
          e.printStackTrace();
        }
      }
    });
  }
}
