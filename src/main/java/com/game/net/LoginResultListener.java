/*
 * A non-zero status is treated as an accepted login. In that case it posts message 10 to
 * GameState.handler, logs the player's cars, loads store items and the offline cache, gathers
 * tasks and props, marks data ready, and hands the player, cars, tasks and props to DataManager. A
 * zero status only prints the message.
 */
package com.game.net;

import com.game.callback.user.LoginResultCallback;
import com.game.manager.CarManager;
import com.game.manager.PropManager;
import com.game.store.ItemStore;
import com.game.manager.TaskManager;
import com.game.manager.offline.OfflineCache;
import com.game.model.PlayerData;
import com.game.model.car.UserCar;
import com.jallatro.data.DataManager;
import com.jallatro.race.GameState;

import java.util.List;

final class LoginResultListener implements LoginResultCallback {
	final GameManager manager;

	LoginResultListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onLoginResult(final int status, final String msg) {
		if (status != 0) {
			// The player must already be set on GameManager.network, because toString is called on
			// it directly.
			final PlayerData player = GameManager.network.getPlayer();
			System.out.println("login_success_byserver");
			System.out.println(player.toString());
			GameState.handler.sendEmptyMessage(10);
			final List cars = CarManager.getInstance().getCars();
			for (final UserCar car : (List<UserCar>) cars) {
				System.out.println("userCar.toString()" + car.toString());
			}
			ItemStore.getInstance().getItems();
			OfflineCache.getInstance().load();
			final List tasks = TaskManager.getInstance().getTasks();
			final List props = PropManager.getInstance().getProps();
			GameState.dataReady = true;
			DataManager.getInstance().setListener(player);
			DataManager.getInstance().setGameData(cars, tasks, props);
		} else {
			System.out.println("---" + msg);
		}
	}
}
