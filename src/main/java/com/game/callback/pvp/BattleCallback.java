/*
 * Declares no methods; BattleHandler keeps one registered instance.
 */
package com.game.callback.pvp;

public interface BattleCallback {
}
