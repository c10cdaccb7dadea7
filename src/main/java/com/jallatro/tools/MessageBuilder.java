package com.jallatro.tools;

/**
 * Builds the text of a name-change message (GameManager.sendMessage): the name as typed.
 */
public final class MessageBuilder {
	public static String build(String name) {
		return name;
	}
}
