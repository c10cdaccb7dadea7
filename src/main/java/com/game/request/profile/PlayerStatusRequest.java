/*
 * Snapshot of the player's profile and cars, sent with one JSON key per field. It has the same
 * fields as RankSyncRequest, and only the "request" key, taken from the class name, tells the two
 * apart.
 */
package com.game.request.profile;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class PlayerStatusRequest {
	private int userId;
	private int level;
	private String account;
	private String nickname;
	private int avatar;
	/**
	 * Gold is a long, so org.json writes the full 64-bit value and amounts beyond int range stay
	 * intact.
	 */
	private long gold;
	private int mainCarId;
	private int mainCarLevel;
	/**
	 * The current car is held apart from the main car, so both id and level pairs are sent and
	 * they may differ.
	 */
	private int currentCarId;
	private int currentCarLevel;

	public final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setLevel(final int level) {
		this.level = level;
	}

	public final void setAccount(final String account) {
		this.account = account;
	}

	public final void setNickname(final String nickname) {
		this.nickname = nickname;
	}

	public final void setAvatar(final int avatar) {
		this.avatar = avatar;
	}

	public final void setGold(final long gold) {
		this.gold = gold;
	}

	public final void setMainCarId(final int mainCarId) {
		this.mainCarId = mainCarId;
	}

	public final void setMainCarLevel(final int mainCarLevel) {
		this.mainCarLevel = mainCarLevel;
	}

	public final void setCurrentCarId(final int currentCarId) {
		this.currentCarId = currentCarId;
	}

	public final void setCurrentCarLevel(final int currentCarLevel) {
		this.currentCarLevel = currentCarLevel;
	}
}
