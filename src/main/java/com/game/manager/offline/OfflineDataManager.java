package com.game.manager.offline;

import java.util.ArrayList;
import java.util.List;

/**
 * Data kept for offline play; the client only clears it on logout.
 */
public final class OfflineDataManager {
	private static OfflineDataManager instance = new OfflineDataManager();
	private final List records = new ArrayList();

	public static OfflineDataManager getInstance() {
		return instance;
	}

	public final void clear() {
		this.records.clear();
	}
}
