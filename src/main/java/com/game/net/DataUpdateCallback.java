/*
 * Applies a finished PvE run's record. The game scene is told the run finished, the record's
 * reward count goes through GameManager.addExp, and the record's unlocked data is stored in
 * DeviceInfo.
 */
package com.game.net;

import com.game.net.listener.record.DataListener;
import com.game.net.model.record.DataRecord;
import com.game.store.DeviceInfo;
import com.jallatro.race.GameScene;

final class DataUpdateCallback implements DataListener {
    final GameManager owner;

    DataUpdateCallback(GameManager owner) {
        this.owner = owner;
    }

    
    @Override
    public final void onDataChanged(DataRecord record) {
    	GameScene.onPveFinished(true, record);
    	// The run's reward coins are kept on the device, which holds the balances.
    	GameManager.addExp(record.getRewardCount());
        System.out.println(record.toString());
        DeviceInfo.getInstance().setDeviceInfo(record.getUnlocked());
        

    }
}
