/*
 * Declares no methods; MatchHandler keeps one registered instance.
 */
package com.game.callback.pvp;

public interface MatchCallback {
}
