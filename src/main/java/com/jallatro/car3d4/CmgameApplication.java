package com.jallatro.car3d4;

import android.app.Application;

public class CmgameApplication  extends Application{
	
	@Override
	public void onCreate() {
		// Loads the native library once per process, before any activity starts.
		System.loadLibrary("megjb");
	}
	
}
