/*
 * Callback that receives a DataRecord when the record changes.
 */
package com.game.net.listener.record;

import com.game.net.model.record.DataRecord;

public interface DataListener {
	void onDataChanged(DataRecord record);
}
