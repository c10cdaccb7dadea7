/*
 * Holds one shared list of daily-login data for weak-network mode. getCachedList returns the list
 * itself, so changes made through it are kept, and clear empties it in place.
 */
package com.game.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily-login list kept for weak-network mode.
 */
public final class CacheManager {
	private static CacheManager instance = new CacheManager();
	private final List cachedList = new ArrayList();

	public static CacheManager getInstance() {
		return instance;
	}

	public final List getCachedList() {
		return this.cachedList;
	}

	public final void clear() {
		this.cachedList.clear();
	}
}
