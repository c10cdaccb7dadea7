/*
 * Holds one atlas frame: the meta image name it came from, x, y, width and height in atlas pixels,
 * and a .png name set after construction.
 */
package com.jallatro.tools.atlas;

public final class FrameRegion {
	/**
	 * 动态矩形,记录图片在大纹理上的位置和大小
	 */
	private int[] rect = new int[4];
	private String pngName;
	private String sourceName;
	
	public FrameRegion(String source, int x, int y, int w, int h) {
		sourceName = source;
		rect[0] = x;
		rect[1] = y;
		rect[2] = w;
		rect[3] = h;
	}
	
	public final void setPngName(String pngName) {
		this.pngName = pngName;
	}

	/**
	 * Returns the internal array itself, so a caller's changes alter this region.
	 */
	public final int[] getRect() {
		return rect;
	}
	
	public final String getPngName() {
		return pngName;
	}
	
}
