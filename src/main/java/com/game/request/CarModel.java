package com.game.request;

/**
 * Car models known to the network layer, by id. GameNetManager.init() indexes them; nothing in
 * the client names one yet.
 */
public enum CarModel {
	;

	private int id;

	public final int getId() {
		return this.id;
	}
}
