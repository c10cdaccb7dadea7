/*
 * Shows the text of a server result to the player through GameState's main handler and logs the
 * code with it.
 */
package com.game.net;

import com.game.callback.user.UserCallback;
import com.jallatro.race.GameState;

final class PromptListener implements UserCallback {
	final GameManager manager;

	PromptListener(final GameManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResult(final int code, final String message) {
		// This is set before message 11 is posted, so the handler finds the new text when it runs.
		GameState.message = message;
		GameState.mainHandler.sendEmptyMessage(11);
		System.out.println("---提示：   " + code + ":" + message);
	}
}
