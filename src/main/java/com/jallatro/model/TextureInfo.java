/*
 * Holds one shared texture reference and reports its size, raw or scaled by the global GameState
 * factors, with 0 for every size while no texture is set.
 */
package com.jallatro.model;

import com.threed.jpct.Texture;
import com.jallatro.tools.GameState;

public final class TextureInfo {

	private static TextureInfo instance = null;
	public Texture texture = null;

	public static TextureInfo getInstance() {
		if (instance == null)
			instance = new TextureInfo();
		return instance;
	}

	/**
	 * The width is scaled by GameState.scaleX and truncated. For example, 256 with a factor of 0.5
	 * gives 128.
	 */
	public final int getScaledWidth() {
		return texture != null ? (int) ((float) texture.getWidth() * GameState.scaleX)
				: 0;
	}

	/**
	 * The height uses scaleY; for example, 200 with a factor of 0.75 gives 150.
	 */
	public final int getScaledHeight() {
		return texture != null ? (int) ((float) texture.getHeight() * GameState.scaleY)
				: 0;
	}

	public final int getWidth() {
		return texture != null ? texture.getWidth() : 0;
	}

	public final int getHeight() {
		return texture != null ? texture.getHeight() : 0;
	}
}
