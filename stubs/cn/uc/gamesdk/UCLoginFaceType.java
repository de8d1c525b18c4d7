/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves.
 */
package cn.uc.gamesdk;

public enum UCLoginFaceType
{
  USE_STANDARD, USE_WIDGET;
}
