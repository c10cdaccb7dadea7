package com.game.handler.user;

import com.game.callback.user.NameCallback;
import com.game.net.GameNetManager;
import com.game.net.listener.account.ProfileListener;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class NameHandler extends ResponseHandler {
	private static NameHandler instance = new NameHandler();
	private NameCallback listener;
	private ProfileListener profileListener;

	public static NameHandler getInstance() {
		return instance;
	}

	public final void registerListener(final NameCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final ProfileListener listener) {
		this.profileListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// A change made (field 1 the nickname, 2 the avatar index; the new value is the message)
		// goes onto the player before the listener shows it.
		final int field = response.getResult().optInt("field");
		if (field == 1) {
			GameNetManager.getInstance().getPlayer().setNickname(response.getMessage());
		} else if (field == 2) {
			GameNetManager.getInstance().getPlayer().setAvatar(Integer.parseInt(response.getMessage()));
		}
		if (this.profileListener != null) {
			this.profileListener.onProfileChanged(field, response.getMessage());
		}
	}
}
