/*
 * Holds one role's fields read from a JSON string. parseUserExt fills them in place and returns
 * the same object, so a call can be chained straight into the getters.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The role data that the game hands in as JSON.
 */
public class XMUserExt
{
  private String _id;
  private int roleId;
  private int roleLevel;
  private String roleName;
  private int zoneId;
  private String zoneName;
  
  /**
   * Malformed JSON is logged and leaves every field empty.
   */
  public XMUserExt parseUserExt(Activity activity, String ext)
  {
    try
    {
      JSONObject json = new JSONObject(ext);
      // optString and optInt give "" and 0 for absent keys, so a well-formed object that lacks
      // some keys still parses and leaves those defaults.
      this._id = json.optString("_id");
      this.roleId = json.optInt("roleId");
      this.roleLevel = json.optInt("roleLevel");
      this.roleName = json.optString("roleName");
      this.zoneId = json.optInt("zoneId");
      this.zoneName = json.optString("zoneName");
    }
    catch (JSONException e)
    {
      Log.e("XM", "ext解析失败：" + ext, e);
    }
    return this;
  }
  
  public String get_id()
  {
    return this._id;
  }
  
  public int getRoleId()
  {
    return this.roleId;
  }
  
  public int getRoleLevel()
  {
    return this.roleLevel;
  }
  
  public String getRoleName()
  {
    return this.roleName;
  }
  
  public int getZoneId()
  {
    return this.zoneId;
  }
  
  public String getZoneName()
  {
    return this.zoneName;
  }
}
