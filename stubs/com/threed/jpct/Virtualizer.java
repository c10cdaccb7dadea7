// Stand-in for jPCT-AE's Virtualizer: drawing does nothing, transforms compute.
package com.threed.jpct;

import android.content.Context;

/** Would swap texture and mesh data to storage; here it does nothing. */
public class Virtualizer {
	public Virtualizer() {
	}

	public void setContext(Context context) {
	}
}
