package com.jallatro.promo;

import android.widget.Toast;

/**
 * Shows one short toast; PromoManager.postToast runs it on the promo handler's thread.
 */
final class ToastTask implements Runnable {
	final String text;

	ToastTask(String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		Toast.makeText(PromoManager.context, text, 0).show();
	}
}
