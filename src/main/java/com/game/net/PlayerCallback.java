/*
 * Handles the player-info callback by printing the player held by the static GameManager.network
 * rather than by the stored manager.
 */
package com.game.net;

import com.game.callback.user.UserInfoCallback;

final class PlayerCallback implements UserInfoCallback {
	final GameManager manager;

	PlayerCallback(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onPlayerInfo() {
		System.out.println(GameManager.network.getPlayer().toString());
	}
}
