package com.game.handler.pvp;

import com.game.callback.pvp.DailyLoginCallback;
import com.game.callback.pvp.LoginRewardCallback;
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
		// Code 1 carries the catalog: the reload listener stores it before the daily login is shown.
		if (response.getCode() == 1 && this.reloadListener != null) {
			this.reloadListener.onReload();
		}
		final JSONObject result = response.getResult();
		if (this.signInListener != null && result.has("signInCount")) {
			this.signInListener.onSignInInfo(result.optInt("signInCount"), result.optString("signInText"), result.optInt("signInType"));
		}
		if (this.dailyLoginListener != null) {
			this.dailyLoginListener.onDailyLogin(result.optBoolean("rewarded"), result.optInt("stamina"), response.getList("props"));
		}
	}
}
