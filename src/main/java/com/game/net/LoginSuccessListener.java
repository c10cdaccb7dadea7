/*
 * Runs the post-login data handoff whatever the flag value is. It records the flag in
 * GameState.loggedIn, posts message 10 to GameState.handler, logs the player, cars, props and
 * tasks, marks data ready, and passes the player, cars, tasks and props to DataManager. Unlike
 * LoginResultListener, it loads neither store items nor the offline cache.
 */
package com.game.net;

import com.game.callback.user.LoginSuccessCallback;
import com.game.manager.CarManager;
import com.game.manager.PropManager;
import com.game.manager.TaskManager;
import com.game.model.PlayerData;
import com.game.model.car.UserCar;
import com.game.net.model.RewardItem;
import com.game.net.data.task.TaskEntry;
import com.jallatro.data.DataManager;
import com.jallatro.race.GameState;

import java.util.List;

final class LoginSuccessListener implements LoginSuccessCallback {
	final GameManager manager;

	LoginSuccessListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onLoginSuccess(final boolean login) {
		GameState.loggedIn = login;
		// Throws NullPointerException if no player has been set yet, because toString is called on
		// it.
		final PlayerData player = GameManager.network.getPlayer();
		System.out.println("login_success_byserver");
		System.out.println(player.toString());
		GameState.handler.sendEmptyMessage(10);
		final List cars = CarManager.getInstance().getCars();
		for (final UserCar car : (List<UserCar>) cars) {
			System.out.println("userCar.toString()" + car.toString());
		}
		final List tasks = TaskManager.getInstance().getTasks();
		final List props = PropManager.getInstance().getProps();
		// Props and tasks are cast to RewardItem and TaskEntry lists, so any other element type
		// throws ClassCastException while logging.
		for (final RewardItem prop : (List<RewardItem>) props) {
			System.out.println("props.toString()" + prop.toString());
		}
		for (final TaskEntry task : (List<TaskEntry>) TaskManager.getInstance().getTasks()) {
			System.out.println(task.toString());
		}
		GameState.dataReady = true;
		DataManager.getInstance().setListener(player);
		DataManager.getInstance().setGameData(cars, tasks, props);
	}
}
