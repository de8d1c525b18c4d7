/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves.
 */
package cn.uc.gamesdk;

/**
 * Thrown when the float button cannot be made: nobody is logged in.
 */
public class UCFloatButtonCreateException
  extends Exception
{
}
