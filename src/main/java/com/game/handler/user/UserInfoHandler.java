/*
 * On each user-info reply that isError does not flag, calls the UserInfoCallback's onPlayerInfo
 * without reading the reply. The UserDataCallback kept by the second registerListener overload is
 * stored, but handle never calls it.
 */
package com.game.handler.user;

import com.game.callback.user.UserDataCallback;
import com.game.callback.user.UserInfoCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class UserInfoHandler extends ResponseHandler {
	private static UserInfoHandler instance = new UserInfoHandler();
	private UserInfoCallback listener;
	private UserDataCallback dataListener;

	public static UserInfoHandler getInstance() {
		return instance;
	}

	public final void registerListener(final UserInfoCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final UserDataCallback listener) {
		this.dataListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.listener != null) {
			// Nothing is passed, so the callback learns neither the reply's code nor its message.
			this.listener.onPlayerInfo();
		}
	}
}
