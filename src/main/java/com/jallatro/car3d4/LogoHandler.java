/*
 * Handler on the creating thread's Looper whose handleMessage ignores every message; MyLogo and
 * LogoDelayRunnable use it to post and remove runnables.
 */
package com.jallatro.car3d4;

import android.os.Handler;
import android.os.Message;

final class LogoHandler extends Handler {
	final MyLogo logo;

	LogoHandler(MyLogo logo) {
		this.logo = logo;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
