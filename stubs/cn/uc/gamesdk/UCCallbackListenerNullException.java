/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves.
 */
package cn.uc.gamesdk;

/**
 * Thrown when a call is given a null listener.
 */
public class UCCallbackListenerNullException
  extends RuntimeException
{
}
