/*
 * Handles a payment SDK result for a purchase that carries only a pay index, with no product id or
 * listener. It reports the result through GameNetManager, tagged with GameState.lives, and posts a
 * success, cancel or fail task to the manager's handler. There are only three outcomes, so codes
 * 2, 3 and any others all go to PayFailTask.
 */
package com.jallatro.payment;

import com.game.net.GameNetManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameState;

final class PayResultCallback2 implements PayCallback {
	final int payIndex;

	final PayManager manager;

	PayResultCallback2(final PayManager paramPayManager
            , final int paramInt) {
		this.manager = paramPayManager;
		this.payIndex = paramInt;
	}

	@Override
	public final void payResult(final int paramInt1,
                                      final int resultCode, final String paramString) {
		// If the app id is not numeric, parseInt throws before any task is posted.
		GameNetManager.getInstance().sendEvent(
				ProductTable.rewardAmounts[this.payIndex],
				java.lang.Integer
						.parseInt(PaySdk.getAppid(MainActivity.appContext)),
				GameState.lives + "", resultCode, null);
		// 0 = success, 1 = cancelled, anything else = failed
		if (resultCode == 0) {
			this.manager.handler.post(new PaySuccessTask(this));
		} else if (resultCode == 1) {
			this.manager.handler.post(new PayCancelTask(this));
		} else {
			this.manager.handler.post(new PayFailTask(this));
		}
	}
}
