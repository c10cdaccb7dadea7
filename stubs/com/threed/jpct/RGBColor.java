// Stand-in for jPCT-AE's RGBColor: drawing does nothing, transforms compute.
package com.threed.jpct;

/** A color with components 0 to 255. */
public class RGBColor implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public static final RGBColor BLACK = new RGBColor(0, 0, 0);
	public static final RGBColor WHITE = new RGBColor(255, 255, 255);

	final int red;
	final int green;
	final int blue;
	final int alpha;

	public RGBColor() {
		this(0, 0, 0);
	}

	public RGBColor(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public RGBColor(int red, int green, int blue, int alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
