/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves: its answers
 * come from what it is given and from its own state; it sends nothing anywhere.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.uc.gamesdk.info.GameParamInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK
{
  private static UCGameSDK instance = null;
  private boolean inited = false;
  /**
   * The session of the logged-in user; null while nobody is logged in.
   */
  private String sid = null;
  private UCCallbackListener<String> logoutListener;
  private Map<Activity, View> floatButtons = new HashMap<>();
  
  public static UCGameSDK defaultSDK()
  {
    if (instance == null) {
      instance = new UCGameSDK();
    }
    return instance;
  }
  
  private static void check(UCCallbackListener<String> listener)
  {
    if (listener == null) {
      throw new UCCallbackListenerNullException();
    }
  }
  
  public void setLogoutNotifyListener(UCCallbackListener<String> listener)
  {
    check(listener);
    this.logoutListener = listener;
  }
  
  /**
   * The stand-in's screens follow the activity, whatever orientation and login UI are asked for.
   */
  public void setOrientation(UCOrientation orientation) {}
  
  public void setLoginUISwitch(UCLoginFaceType type) {}
  
  public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info, UCCallbackListener<String> listener)
  {
    check(listener);
    this.inited = (info.getCpId() > 0) && (info.getGameId() > 0);
    listener.callback(this.inited ? 0 : -100, this.inited ? "init ok" : "invalid cpId or gameId");
  }
  
  public void login(Context context, UCCallbackListener<String> listener)
  {
    check(listener);
    if (!this.inited)
    {
      listener.callback(-10, "not initialised");
      return;
    }
    // The stub makes the session itself from a random UUID and answers at once, with no login
    // screen and no account check, whereas the UC service gives a session only after the user has
    // signed in.
    this.sid = UUID.randomUUID().toString();
    listener.callback(0, this.sid);
  }
  
  public String getSid()
  {
    return this.sid;
  }
  
  public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
    throws UCFloatButtonCreateException
  {
    check(listener);
    if (this.sid == null) {
      throw new UCFloatButtonCreateException();
    }
    if (this.floatButtons.containsKey(activity)) {
      return;
    }
    Button button = new Button(activity);
    button.setText("UC");
    button.setVisibility(View.GONE);
    // A click is the SDK's own logout.
    button.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        int code = UCGameSDK.this.sid != null ? 0 : -11;
        UCGameSDK.this.sid = null;
        if (UCGameSDK.this.logoutListener != null) {
          UCGameSDK.this.logoutListener.callback(code, code == 0 ? "logged out" : "not logged in");
        }
      }
    });
    activity.addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.floatButtons.put(activity, button);
  }
  
  public void showFloatButton(Activity activity, int x, int y, boolean visible)
  {
    View button = this.floatButtons.get(activity);
    if (button != null)
    {
      button.setX(x);
      button.setY(y);
      button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
  
  public void destoryFloatButton(Activity activity)
  {
    View button = this.floatButtons.remove(activity);
    if (button != null) {
      ((ViewGroup)button.getParent()).removeView(button);
    }
  }
  
  /**
   * The exit screen: exit hides the activity's float button and answers -702, continue -703.
   */
  public void exitSDK(final Activity activity, final UCCallbackListener<String> listener)
  {
    check(listener);
    new AlertDialog.Builder(activity).setMessage("Exit the game?").setPositiveButton("Exit", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        View button = UCGameSDK.this.floatButtons.get(activity);
        if (button != null) {
          button.setVisibility(View.GONE);
        }
        listener.callback(-702, "exit");
      }
    }).setNegativeButton("Continue", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        listener.callback(-703, "continue");
      }
    }).show();
  }
  
  public void notifyZone(String zoneName, String roleId, String roleName)
  {
    Log.i("UCGameSDK", "notifyZone " + zoneName + "," + roleId + "," + roleName);
  }
  
  public void submitExtendData(String type, JSONObject data)
  {
    Log.i("UCGameSDK", "submitExtendData " + type + " " + data);
  }
}
