/*
 * Releases sound, finishes MainActivity.currentActivity, then ends the process with
 * System.exit(0), so nothing runs after it.
 */
package com.jallatro.car3d4;

import com.jallatro.sound.SoundPlayer;

final class LogoutExitRunnable implements Runnable{
	@Override
	public final void run() {
		SoundPlayer.release();
		
		System.out.println("client_loginOut");
		MainActivity.currentActivity.finish();
		System.exit(0);
	}
}
