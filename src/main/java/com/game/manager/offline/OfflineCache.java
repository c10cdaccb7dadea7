package com.game.manager.offline;

/**
 * Offline cache; loaded after a login reply.
 */
public final class OfflineCache {
	private static OfflineCache instance = new OfflineCache();

	public static OfflineCache getInstance() {
		return instance;
	}

	public final void load() {
	}
}
