package com.game.handler.pvp;

import com.game.callback.pvp.DailyLoginCallback;
import com.game.callback.pvp.LoginRewardCallback;
import com.game.data.store.UserPrefs;
import com.game.logic.manager.CarManager;
import com.game.logic.manager.PropsManager;
import com.game.logic.manager.TrackManager;
import com.game.model.car.CarItem;
import com.game.model.props.PropsItem;
import com.game.model.race.RaceConfig;
import com.game.model.track.TrackItem;
import com.game.net.listener.reload.ReloadListener;
import com.norvotia.callback.notice.SignInCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;
import org.json.JSONObject;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class LoginRewardHandler extends ResponseHandler {
	private static LoginRewardHandler instance = new LoginRewardHandler();
	private DailyLoginCallback dailyLoginListener;
	private LoginRewardCallback listener;
	private ReloadListener reloadListener;
	private SignInCallback signInListener;

	public static LoginRewardHandler getInstance() {
		return instance;
	}

	public final void registerListener(final DailyLoginCallback listener) {
		this.dailyLoginListener = listener;
	}

	public final void registerListener(final LoginRewardCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final ReloadListener listener) {
		this.reloadListener = listener;
	}

	public final void registerListener(final SignInCallback listener) {
		this.signInListener = listener;
	}

	public final DailyLoginCallback getDailyLoginCallback() {
		return this.dailyLoginListener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		final JSONObject result = response.getResult();
		// A reply with the catalog ("carList": [CarItem], "trackList": [TrackItem], at least 50,
		// "propsList": [PropsItem]) fills the catalog managers; the reload listener then writes
		// them to cars_info.
		if (result.has("carList")) {
			CarManager.getInstance().setCarList(response.getBeans("carList", CarItem.class));
			TrackManager.getInstance().setList(response.getBeans("trackList", TrackItem.class));
			PropsManager.getInstance().setPropsList(response.getBeans("propsList", PropsItem.class));
			if (this.reloadListener != null) {
				this.reloadListener.onReload();
			}
		}
		if (this.signInListener != null && result.has("signInCount")) {
			this.signInListener.onSignInInfo(result.optInt("signInCount"), result.optString("signInText"), result.optInt("signInType"));
		}
		// The day's first sync rewards stamina: the device keeps the server's figure.
		if (result.has("player")) {
			UserPrefs.getInstance().setStrength(result.optJSONObject("player").optInt("strength"));
		}
		// The records list ([RaceConfig]) goes to the list screen with the daily reward.
		if (this.dailyLoginListener != null && result.has("records")) {
			this.dailyLoginListener.onDailyLogin(result.optBoolean("rewarded"), result.optInt("stamina"), response.getBeans("records", RaceConfig.class));
		}
	}
}
