package com.torberio.game.proxy;

/**
 * Handed in by the game with its login call.
 */
public interface XMUserListener
{
  void onLoginSuccess(String sid);
  
  void onLoginFailed();
  
  void onLogout();
}
