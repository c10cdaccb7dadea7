/*
 * Keeps a static handle to the running application, collects activities passed to addActivity, and
 * on creation loads a native library and starts the Unicom SDK.
 */
package com.jallatro.car3d4;

import android.app.Activity;
import android.app.Application;

import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

public class CmgameApplication  extends Application{
	private static CmgameApplication instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static CmgameApplication getInstance() {
		return instance;
	}

	/** Only collects the activities; nothing in the app reads the list. */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	@Override
	public void onCreate() {
		// Set first, so getInstance returns this object from here on; before onCreate runs it
		// returns null.
		instance = this;
		System.loadLibrary("megjb");
		Utils.getInstances().initSDK(this, new UnipayResultListener(this));
	}
	
}
