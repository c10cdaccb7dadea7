/*
 * Runs through the PayManager's handler for any result code other than 0 to 3. It only sets the
 * race scene result state to 1 when the act has not started and the window has focus, or when a
 * result is pending. It shows no toast.
 */
package com.jallatro.payment;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameScene;

final class ItemPayNoopTask implements Runnable {
	final ItemPayResultCallback callback;

	ItemPayNoopTask(final ItemPayResultCallback paramItemPayResultCallback) {
		this.callback = paramItemPayResultCallback;
	}

	@Override
	public final void run() {
		PayManager payManager = this.callback.manager;
		if ((!GameScene.actStarted) && (MainActivity.windowFocused)) {
			GameScene.setResultState(1);
		}
		if (GameScene.resultPending) {
			GameScene.setResultState(1);
		}
	}
}
