// Stand-in for jPCT-AE's Overlay: drawing does nothing, transforms compute.
package com.threed.jpct.util;

import com.threed.jpct.World;

/** A textured screen rectangle; it is never drawn, so nothing is kept. */
public class Overlay {
	public Overlay(World world, int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY, String textureName) {
	}

	public void setNewCoordinates(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
	}

	public void setDepth(float depth) {
	}

	public void setTransparency(int trans) {
	}

	public void setVisibility(boolean visible) {
	}
}
