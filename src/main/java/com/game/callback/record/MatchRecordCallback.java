/*
 * Declares no methods; MatchRecordHandler keeps one registered instance.
 */
package com.game.callback.record;

public interface MatchRecordCallback {
}
