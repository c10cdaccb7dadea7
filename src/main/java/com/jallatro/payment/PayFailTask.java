/*
 * Posted by PayResultCallback2 for any code other than 0 or 1. Shows a short "payment failed"
 * toast and refreshes the charge state.
 */
package com.jallatro.payment;

import android.widget.Toast;

import com.jallatro.car3d4.MainActivity;

final class PayFailTask implements Runnable {
	final PayResultCallback2 payCallback;

	PayFailTask(final PayResultCallback2 paramPayResultCallback2) {
		this.payCallback = paramPayResultCallback2;
	}

	@Override
	public final void run() {
		Toast.makeText(MainActivity.currentActivity, "支付失败！", 0)
				.show();
		PayManager.refreshChargeState();
	}
}
