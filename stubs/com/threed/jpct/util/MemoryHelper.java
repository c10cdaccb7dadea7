// Stand-in for jPCT-AE's MemoryHelper: drawing does nothing, transforms compute.
package com.threed.jpct.util;

public class MemoryHelper {
	private MemoryHelper() {
	}

	public static void compact() {
	}
}
