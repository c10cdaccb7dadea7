/*
 * Receives pay results through Utils.UnipayPayResultListener and only logs the four arguments at
 * verbose level under an empty tag.
 */
package com.jallatro.car3d4;

import android.util.Log;

import com.unicom.dcLoader.Utils;

final class UnipayResultListener implements Utils.UnipayPayResultListener {
	final CmgameApplication application;

	UnipayResultListener(CmgameApplication application) {
		this.application = application;
	}

	@Override
	public final void PayResult(String arg0, int arg1, int arg2, String arg3) {
		Log.v("", "initsdk=" + arg0 + ",arg1=" + arg1 + ",arg2=" + arg2 + ",arg3=" + arg3);

	}
}
