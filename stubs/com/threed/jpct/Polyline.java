// Stand-in for jPCT-AE's Polyline: drawing does nothing, transforms compute.
package com.threed.jpct;

/** A line through points; it is never drawn, so nothing is kept. */
public class Polyline {
	public Polyline(SimpleVector[] points, RGBColor color) {
	}

	public void setWidth(float width) {
	}

	public void setTransparencyMode(int mode) {
	}
}
