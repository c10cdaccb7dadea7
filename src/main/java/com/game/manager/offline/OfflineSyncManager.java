package com.game.manager.offline;

/**
 * Offline sync; the client only stops it on logout.
 */
public final class OfflineSyncManager {
	private static OfflineSyncManager instance = new OfflineSyncManager();

	public static OfflineSyncManager getInstance() {
		return instance;
	}

	public final void stop() {
	}
}
