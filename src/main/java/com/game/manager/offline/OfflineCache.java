package com.game.manager.offline;

/**
 * Offline cache; loaded after a login reply.
 */
public final class OfflineCache {
	private static OfflineCache instance = new OfflineCache();
	private boolean loaded = false;

	public static OfflineCache getInstance() {
		return instance;
	}

	public final void load() {
		this.loaded = true;
	}
}
