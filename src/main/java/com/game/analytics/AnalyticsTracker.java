package com.game.analytics;

/**
 * Analytics: started by GameNetManager.init when tracking is enabled; it records nothing.
 */
public final class AnalyticsTracker {
	private static AnalyticsTracker instance = new AnalyticsTracker();

	public static AnalyticsTracker getInstance() {
		return instance;
	}

	public final void start() {
	}
}
