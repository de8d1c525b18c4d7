/*
 * Stand-in for the UC game SDK, a sign-in service that no package registry serves.
 */
package cn.uc.gamesdk.info;

public class GameParamInfo
{
  private int cpId;
  private int gameId;
  
  public int getCpId()
  {
    return this.cpId;
  }
  
  public void setCpId(int cpId)
  {
    this.cpId = cpId;
  }
  
  public int getGameId()
  {
    return this.gameId;
  }
  
  public void setGameId(int gameId)
  {
    this.gameId = gameId;
  }
  
  public void setServerId(int serverId)
  {
  }
  
  public void setFeatureSwitch(FeatureSwitch featureSwitch)
  {
  }
}
