/*
 * Reports a timed run: the user, mode, map, gold score, rank, reward and whether it was a best.
 * Each is sent under its field name.
 */
package com.game.request.record;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class TimedRecordRequest {
	private int userId;
	private int mode;
	private int mapId;
	/**
	 * This is a long, so large scores keep all 64 bits in the JSON.
	 */
	private long goldScore;
	private int rank;
	private int reward;
	/**
	 * This stays false unless setBest(true) is called, since false is a boolean's default.
	 */
	private boolean best;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setMode(final int mode) {
		this.mode = mode;
	}

	public final void setMapId(final int mapId) {
		this.mapId = mapId;
	}

	public final void setGoldScore(final long goldScore) {
		this.goldScore = goldScore;
	}

	public final void setRank(final int rank) {
		this.rank = rank;
	}

	public final void setReward(final int reward) {
		this.reward = reward;
	}

	public final void setBest(final boolean best) {
		this.best = best;
	}
}
