/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch
{
  public FeatureSwitch(boolean enabled, boolean logout)
  {
  }
}
