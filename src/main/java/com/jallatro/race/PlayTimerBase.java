/*
 * Keeps a static play clock that leaves out paused time. On its first call updatePlayTime starts
 * the clock. It marks when state 5 begins and moves activeMillis forward by the pause length when
 * state 1 returns. It refreshes elapsedMillis only in state 1, then splits it into minutes,
 * seconds and tenths.
 */
package com.jallatro.race;

public abstract class PlayTimerBase extends BaseRenderer {
  public static float speedScale;
  public static int scoreValue = 0;
  public static int coinValue = 0;
  public static int lifeValue = 0;
  public static long totalPlayMillis = 0L;
  public static int maxValue = 1000;
  public static int levelValue = 0;
  public static int stateValue = -1;
  public static long startTimeMillis = System.currentTimeMillis();
  public static long lastTickMillis = System.currentTimeMillis();
  public static long bonusValue = 0L;
  protected static long activeMillis = 0L;
  public static long elapsedMillis = 0L;
  protected static int elapsedMinutes = 0;
  protected static int elapsedSeconds = 0;
  protected static int elapsedTenths = 0;
  protected static long pauseStartMillis = -1L;

  public static void updatePlayTime() {
    if (activeMillis == 0L) {
      pauseStartMillis = -1L;
      activeMillis = System.currentTimeMillis();
    }

    long currentTimeMillis = System.currentTimeMillis();
    // Exclude time spent paused from the elapsed play time
    if (GameScene.getGameState() == 5 && pauseStartMillis < 0L) {
      pauseStartMillis = System.currentTimeMillis();
    } else if (GameScene.getGameState() == 1 && pauseStartMillis > 0L) {
      // For example, a pause from 10000 to 13000 ms moves activeMillis on by 3000, so those 3 s
      // are not counted.
      activeMillis += System.currentTimeMillis() - pauseStartMillis;
      pauseStartMillis = -1L;
    }

    if (GameScene.getGameState() == 1) {
      elapsedMillis = currentTimeMillis - activeMillis;
    }

    elapsedMinutes = (int) (elapsedMillis / 1000L / 60.0);
    elapsedSeconds = (int) (elapsedMillis / 1000.0) % 60;
    // Tenths are a running total, not a remainder: 83450 ms gives 1 minute, 23 seconds and 834
    // tenths.
    elapsedTenths = (int) (elapsedMillis / 100.0);
  }
}
