/*
 * Splash timer that MyLogo.onCreate posts as its hideRunnable: the first run counts 1 and reposts
 * after 1000 ms, the second removes pending copies, opens MainActivity and finishes the logo, and
 * later runs return.
 */
package com.jallatro.car3d4;

final class LogoDelayRunnable implements Runnable {
	final MyLogo logo;

	LogoDelayRunnable(MyLogo logo) {
		this.logo = logo;
	}

	@Override
	public final void run() {
		try {
			++logo.elapsedSeconds;
			if (logo.elapsedSeconds < 2) {
				logo.handler.postDelayed(logo.hideRunnable, 1000);
			} else {
				if (logo.elapsedSeconds != 2)
					return;
				logo.handler.removeCallbacks(logo.hideRunnable);
				logo.openMainActivity();
				logo.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
