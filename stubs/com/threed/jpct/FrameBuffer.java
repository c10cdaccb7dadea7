// Stand-in for jPCT-AE's FrameBuffer: drawing does nothing, transforms compute.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

/** Keeps the screen size; clearing, blitting and display do nothing. */
public class FrameBuffer {
	private final int width;
	private final int height;

	public FrameBuffer(GL10 gl, int width, int height) {
		this(width, height);
	}

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isInitialized() {
		return true;
	}

	public void clear(RGBColor color) {
	}

	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
			int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
	}

	public void display() {
	}

	public void dispose() {
	}
}
