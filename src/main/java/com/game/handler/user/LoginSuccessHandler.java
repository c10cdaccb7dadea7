package com.game.handler.user;

import com.game.callback.user.LoginSuccessCallback;
import com.game.data.store.UserPrefs;
import com.game.manager.CarManager;
import com.game.manager.PropManager;
import com.game.manager.TaskManager;
import com.game.model.PlayerData;
import com.game.model.car.UserCar;
import com.game.net.GameNetManager;
import com.game.net.data.task.TaskEntry;
import com.game.net.model.RewardItem;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

import org.json.JSONObject;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class LoginSuccessHandler extends ResponseHandler {
	private static LoginSuccessHandler instance = new LoginSuccessHandler();
	private LoginSuccessCallback listener;

	public static LoginSuccessHandler getInstance() {
		return instance;
	}

	public final void registerListener(final LoginSuccessCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (response.getCode() == 1) {
			applyLogin(response);
		}
		if (this.listener != null) {
			this.listener.onLoginSuccess(response.getCode() == 1);
		}
	}

	/**
	 * A successful login reply carries {"player": {...}, "cars": [UserCar], "tasks": [TaskEntry],
	 * "props": [RewardItem]}. The player is the one kept on this device (UserPrefs) with the
	 * reply's fields (userId, account, ...) set over it; the garage keeps its stored levels and
	 * owned flags over the reply's cars. The coins and diamonds are the device's own (it reports
	 * them: gold in RankSync/PlayerStatus, diamond in BuyCar): only a new device takes the reply's.
	 */
	public static void applyLogin(final ResponseMessage response) {
		final boolean played = !UserPrefs.getInstance().isFirst();
		final PlayerData player = UserPrefs.getInstance().loadPlayerData();
		final JSONObject fields = response.getResult().optJSONObject("player");
		if (fields != null) {
			if (played) {
				fields.remove("gold");
				fields.remove("diamond");
			}
			ResponseMessage.fill(fields, player);
		}
		// On a first play loadPlayerData's save thread stores the defaults; once it has (isFirst is
		// false), the player's coins and diamonds and the reply's stamina are kept on the device.
		while (UserPrefs.getInstance().getBoolean("isFirst", true)) {
			Thread.yield();
		}
		UserPrefs.getInstance().putLong("gold", Long.valueOf(player.getGold()));
		UserPrefs.getInstance().putInt("diamond", player.getDiamond());
		UserPrefs.getInstance().putInt("strength", player.getStrength());
		UserPrefs.getInstance().setUserId(player.getUserId());
		GameNetManager.getInstance().setPlayer(player);
		CarManager.getInstance().setCars(response.getBeans("cars", UserCar.class));
		TaskManager.getInstance().setTasks(response.getBeans("tasks", TaskEntry.class));
		PropManager.getInstance().setProps(response.getBeans("props", RewardItem.class));
	}
}
