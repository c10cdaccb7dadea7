package com.game.analytics.session;

import java.util.UUID;

/**
 * Session ids: generate() draws a new one, getId() returns the last drawn.
 */
public final class SessionIdGenerator {
	private static String id = null;

	public static void generate() {
		id = UUID.randomUUID().toString().replace("-", "");
	}

	public static String getId() {
		return id;
	}
}
