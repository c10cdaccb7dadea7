/*
 * PvpHandler calls this for each accepted reply, passing no data.
 */
package com.game.callback.pvp;

public interface PvpCallback {
	void onSeasonEnded();
}
