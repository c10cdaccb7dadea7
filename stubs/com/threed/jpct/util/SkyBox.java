// Stand-in for jPCT-AE's SkyBox: drawing does nothing, transforms compute.
package com.threed.jpct.util;

import com.threed.jpct.World;

/** A box of six textures in a world of its own; only that world is kept. */
public class SkyBox {
	private final World world = new World();

	public SkyBox(String left, String front, String right, String back, String up, String down, float size) {
	}

	public World getWorld() {
		return world;
	}
}
