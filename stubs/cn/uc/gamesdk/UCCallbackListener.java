/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T>
{
  void callback(int code, T data);
}
