/*
 * Static helpers: one reads a value from the bundled properties asset, and the other converts
 * density-independent pixels to device pixels.
 */
package com.torberio.game.proxy;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XMUtils
{
  /**
   * Reads a key from assets/xmconfig.properties; a missing key gives null.
   */
  public static String getXMConfig(Context context, String key)
  {
    Properties config = new Properties();
    try
    {
      InputStream in = context.getAssets().open("xmconfig.properties");
      config.load(in);
      in.close();
    }
    catch (IOException e)
    {
      // An unreadable asset is only printed, and after that every key gives null.
      e.printStackTrace();
    }
    return config.getProperty(key);
  }
  
  public static int dip2px(Context context, float dpValue)
  {
    // Math.round: 10 dp at density 2.75 is 27.5, which gives 28 px.
    return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
  }
}
