/*
 * Grants a purchase that PayResultCallback2 reported as successful, running through the manager's
 * handler. It adds reward amounts of 1000 or more to GameState.frameCount. It then either selects
 * the SceneTools option for payIndex or adds diamonds, and shows a success toast. It has no
 * month-card case, no listener call and no race result-state reset.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

final class PaySuccessTask implements Runnable {

	final PayResultCallback2 payCallback;

	PaySuccessTask(final PayResultCallback2 paramPayResultCallback2) {
		this.payCallback = paramPayResultCallback2;
	}

	@Override
	public final void run() {
		final PayManager payManager = this.payCallback.manager;
		int rewardAmount = ProductTable.rewardAmounts[this.payCallback.payIndex];
		if (rewardAmount >= 1000) {
			GameState.frameCount = rewardAmount + GameState.frameCount;
		}
		if (SceneTools.hasEntry(this.payCallback.payIndex)) {
			SceneTools.selectOption(this.payCallback.payIndex);
		} else if (!GameManager.getInstance().isTeachDone()) {
			GameManager.getInstance().addDiamonds(
					ProductTable.prices[this.payCallback.payIndex] * 2);
			GameManager.getInstance().saveAll();
		} else {
			GameManager.getInstance().addDiamonds(
					ProductTable.prices[this.payCallback.payIndex]);
		}

		Toast.makeText(MainActivity.currentActivity, "支付成功！", 0)
				.show();
	}
}
