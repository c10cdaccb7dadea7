package com.jallatro.ui;

/**
 * Started by LoadingDialog2.dismiss after it has recycled its bitmaps: asks for a collection off the
 * UI thread.
 */
final class CleanupTask implements Runnable {
	public final void run() {
		System.gc();
	}
}
