/*
 * Declares no methods; LoginRewardHandler keeps one registered instance.
 */
package com.game.callback.pvp;

public interface LoginRewardCallback {
}
