/*
 * Describes one named texture for ImageDraw: when ready, the name is drawn directly through
 * TextureManager; otherwise image names the atlas frame to draw.
 */
package com.jallatro.tools.atlas;

public final class TextureEntry {
	String key = "";
	String image = "";
	
	boolean ready = false;
	String extra = "";
	
	
	public final String getImage() {
		return image;
	}

	
	public final void setKey(String key) {
		this.key = key;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	
	public final boolean isReady() {
		return ready;
	}


	public final void setImage(String image) {
		this.image = image;
	}
}
