package com.jallatro.promo;

import java.util.TimerTask;

/**
 * Scheduled once by BuyDialog.onCreate, 5000 ms after the offer opens. What it changed is not in
 * the tree, so it changes nothing.
 */
final class BuyDialogTimerTask extends TimerTask {
	final BuyDialog dialog;

	BuyDialogTimerTask(BuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
	}
}
