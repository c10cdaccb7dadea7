package com.game.weaknet;

/**
 * Weak-network (offline-capable) mode. Nothing in the client turns it on yet.
 */
public final class WeakNetManager {
	private static WeakNetManager instance = new WeakNetManager();
	private boolean enabled = false;

	public static WeakNetManager getInstance() {
		return instance;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final void stop() {
		this.enabled = false;
	}
}
