// Stand-in for jPCT-AE's TextureManager: drawing does nothing, transforms compute.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The named textures. Each name gets an id, kept if the name is removed and added again. */
public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	private final Map<String, Texture> textures = new HashMap<>();
	private final List<String> ids = new ArrayList<>();

	private TextureManager() {
	}

	public static TextureManager getInstance() {
		return instance;
	}

	/** Adds the texture under name, replacing one of the same name. */
	public synchronized void addTexture(String name, Texture texture) {
		textures.put(name, texture);
		if (!ids.contains(name)) {
			ids.add(name);
		}
	}

	public synchronized boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	/** The texture of that name, or null. */
	public synchronized Texture getTexture(String name) {
		return textures.get(name);
	}

	public synchronized void removeTexture(String name) {
		textures.remove(name);
	}

	/** The id of the named texture, or -1 if there is none. */
	public synchronized int getTextureID(String name) {
		return textures.containsKey(name) ? ids.indexOf(name) : -1;
	}

	public synchronized int getTextureCount() {
		return textures.size();
	}

	public void compress() {
	}

	public void setVirtualizer(Virtualizer virtualizer) {
	}

	public void virtualize(Texture texture) {
	}
}
