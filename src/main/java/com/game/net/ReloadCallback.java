/*
 * On a reload signal, takes the current car, track and props lists from their managers and writes
 * all three to local storage in a single DataManager.saveAll call.
 */
package com.game.net;

import com.game.net.listener.reload.ReloadListener;
import com.game.logic.manager.CarManager;
import com.game.logic.manager.PropsManager;
import com.game.logic.manager.TrackManager;
import com.jallatro.data.DataManager;
import com.jallatro.race.GameState;

import java.util.List;

final class ReloadCallback implements ReloadListener {
    final GameManager owner;

    ReloadCallback(GameManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onReload() {
        // 写入本地的car , track , props等数据
    	List carList = CarManager.getInstance().getList();
	    List trackList = TrackManager.getInstance().getList();
	    List propsList = PropsManager.getInstance().getList();
	    // Each list must be non-null, since size() is called on all three before saving.
	    System.out.println("doReload carList.size"+carList.size());
	    System.out.println("doReload trackList.size"+trackList.size());
	    System.out.println("doReload propsList.size"+propsList.size());
	    // The load-time marks before and after saveAll bracket the write so its duration shows in
	    // the load log.
	    GameState.logLoadTime("write_before");
	    DataManager.getInstance().saveAll(carList, trackList, propsList);
	    GameState.logLoadTime("write");
    }
}
