package com.torberio.game.proxy;

/**
 * Handed in by the game with its login call.
 */
public abstract interface XMUserListener
{
  public abstract void onLoginSuccess(String sid);
  
  public abstract void onLoginFailed();
  
  public abstract void onLogout();
}
