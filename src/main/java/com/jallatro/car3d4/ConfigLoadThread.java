/*
 * Runs TextureLoader.init in the background and then sets MyLogo.configLoaded, doing neither while
 * MyLogo.appContext is null.
 */
package com.jallatro.car3d4;

import com.jallatro.model.TextureLoader;

final class ConfigLoadThread extends Thread {
	@Override
	public final void run() {
		if (MyLogo.appContext != null) {
			TextureLoader.init(MyLogo.appContext);
			MyLogo.configLoaded = true;
		}
	}
}
