package com.game.handler.pvp;

import com.game.callback.pvp.PvpStartCallback;
import com.game.data.store.UserPrefs;
import com.game.logic.manager.TrackManager;
import com.game.manager.RaceManager;
import com.game.model.race.RaceConfig;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class PvpStartHandler extends ResponseHandler {
	private static PvpStartHandler instance = new PvpStartHandler();
	private PvpStartCallback listener;

	public static PvpStartHandler getInstance() {
		return instance;
	}

	public final void registerListener(final PvpStartCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// {"mySpeed", "showSpeed", "acceleration", "trackId", "trackList": [int], "arena": RaceConfig};
		// the arena is the race now running, the track list what its race reads by position.
		final RaceConfig arena = (RaceConfig) response.getBean("arena", RaceConfig.class);
		RaceManager.getInstance().setCurrentRace(arena);
		TrackManager.getInstance().setTrackList(response.getInts("trackList"));
		// The race start's stamina: the device keeps the server's figure.
		if (response.getResult().has("player")) {
			UserPrefs.getInstance().setStrength(response.getResult().optJSONObject("player").optInt("strength"));
		}
		if (this.listener != null) {
			this.listener.onPvpStart(response.getCode(), response.getResult().optDouble("mySpeed"), response.getResult().optDouble("showSpeed"), response.getResult().optDouble("acceleration"), response.getResult().optInt("trackId"), response.getMessage(), arena);
		}
	}
}
