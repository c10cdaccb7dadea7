package com.game.net.core.error;

import com.game.net.listener.account.DisconnectListener;
import com.game.net.listener.error.NetworkListener;

/**
 * Takes error codes from replies (code -1) and failed sends, and hands them to the network
 * listener.
 */
public final class ErrorHandler {
	private static ErrorHandler instance = new ErrorHandler();
	private NetworkListener listener;
	private DisconnectListener disconnectListener;

	public static ErrorHandler getInstance() {
		return instance;
	}

	public final void setListener(final NetworkListener listener) {
		this.listener = listener;
	}

	public final void setDisconnectListener(final DisconnectListener listener) {
		this.disconnectListener = listener;
	}

	public final ErrorHandler getHandler() {
		return this;
	}

	/**
	 * A failed send is reported as error 0.
	 */
	public final void handleError(final int error) {
		if (this.listener != null) {
			this.listener.onNetworkError(error);
		}
	}

	/**
	 * The session is lost: the disconnect listener logs in again and resends.
	 */
	public final void handle(final int data, final int code) {
		if (this.disconnectListener != null) {
			this.disconnectListener.onDisconnect(data);
		}
	}
}
