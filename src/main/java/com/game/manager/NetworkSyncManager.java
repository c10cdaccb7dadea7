package com.game.manager;

/**
 * Marks that syncing with the server has started (GameNetManager.init, network up).
 */
public final class NetworkSyncManager {
	private static NetworkSyncManager instance = new NetworkSyncManager();

	public static NetworkSyncManager getInstance() {
		return instance;
	}

	public final void start() {
	}
}
