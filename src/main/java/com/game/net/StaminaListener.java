/*
 * Whenever stamina changes, logs the current stamina read from the GameNetManager singleton's
 * player; it throws if no player is set.
 */
package com.game.net;

import com.game.callback.user.StaminaCallback;

final class StaminaListener implements StaminaCallback {
	final GameManager manager;

	StaminaListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onStaminaChanged() {
		System.out.println("0--体力：" + GameNetManager.getInstance().getPlayer().getStamina());
	}
}
