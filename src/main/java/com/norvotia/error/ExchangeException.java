package com.norvotia.error;

/**
 * Thrown by a response handler that receives a reply before its listener is set.
 */
public final class ExchangeException extends Exception {
	public ExchangeException(final Class listenerType) {
		super("no listener set: " + listenerType.getName());
	}
}
