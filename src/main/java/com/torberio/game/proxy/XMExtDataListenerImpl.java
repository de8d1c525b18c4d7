/*
 * Parses the game's ext string through XMUserExt and stores the role id, level and name in static
 * fields. When _id is "enterServer", it notifies the UC SDK of the zone and role and submits them
 * as loginGameRole data.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;

public class XMExtDataListenerImpl
  implements XMExtDataListener
{
  /**
   * These are static, so every setExtData call overwrites them for all users, not only enterServer
   * calls.
   */
  public static int roleId;
  public static int roleLevel;
  public static String roleName;
  
  public void setExtData(Activity activity, String ext)
  {
    XMUserExt ue = new XMUserExt().parseUserExt(activity, ext);
    String _id = ue.get_id();
    String zoneName = ue.getZoneName();
    roleId = ue.getRoleId();
    roleLevel = ue.getRoleLevel();
    roleName = ue.getRoleName();
    if ("enterServer".equals(_id))
    {
      // roleId + "" passes the id as a decimal string; for example, 42 becomes "42".
      UCGameSDK.defaultSDK().notifyZone(zoneName, roleId + "", roleName);
      try
      {
        JSONObject jsonExData = new JSONObject();
        jsonExData.put("roleId", roleId);
        jsonExData.put("roleName", roleName);
        jsonExData.put("roleLevel", roleLevel);
        jsonExData.put("zoneId", ue.getZoneId());
        jsonExData.put("zoneName", ue.getZoneName());
        UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
