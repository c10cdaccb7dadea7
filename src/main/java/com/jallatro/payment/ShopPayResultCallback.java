/*
 * Receives a payment SDK result for a shop purchase, logs it, and reports it through
 * GameNetManager tagged with GameState.sceneIndex. It then posts one of five Shop tasks to the
 * PayManager's handler, chosen by result code. Unlike ItemPayResultCallback it carries no product
 * id or listener, so the tasks read only payIndex and manager from it.
 */
package com.jallatro.payment;

import com.game.net.GameNetManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.log.Logger2;
import com.jallatro.pay.PayCallback;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameState;

final class ShopPayResultCallback implements PayCallback {
	/**
	 * Index into the ProductTable arrays. It is used without a bounds check, so it must be in
	 * range.
	 */
	final int payIndex;

	final PayManager manager;

	ShopPayResultCallback(final PayManager paramPayManager
            , final int paramInt) {
		this.manager = paramPayManager;
		this.payIndex = paramInt;
	}

	@Override
	public final void payResult(final int paramInt1,
                                      final int resultCode, final String paramString) {
		Logger2.log("payNumber", new StringBuilder(String.valueOf(paramInt1))
				.append(":").append(paramString).toString());
		// If the app id is not numeric, parseInt throws and no task is posted.
		GameNetManager.getInstance().sendEvent(
				ProductTable.rewardAmounts[this.payIndex],
				java.lang.Integer
						.parseInt(PaySdk.getAppid(MainActivity.appContext)),
				GameState.sceneIndex + "", resultCode, null);
		System.out
				.println("MyPayCommons.rmb[PayIndex]+ Commons.PHONE_GSMTYPE+ RESULT"
						+ ProductTable.rewardAmounts[this.payIndex]
						+ GameState.sceneIndex + resultCode);
		// 0 = success, 1 = cancelled, 2 = failed, 3 = too frequent
		if (resultCode == 0) {
			// For example, code 0 posts ShopPaySuccessTask, while 5 posts ShopPayNoopTask.
			this.manager.handler.post(new ShopPaySuccessTask(this));
		} else if (resultCode == 1) {
			this.manager.handler.post(new ShopPayCancelTask(this));
		} else if (resultCode == 2) {
			this.manager.handler.post(new ShopPayFailTask(this));
		} else if (resultCode == 3) {
			this.manager.handler.post(new ShopPayFrequentTask(this));
		} else {
			this.manager.handler.post(new ShopPayNoopTask(this));
		}
	}
}
