package com.torberio.game.proxy;

/**
 * Handed in by the game; told when the player has confirmed exit.
 */
public interface XMExitCallback
{
  void onExit();
}
