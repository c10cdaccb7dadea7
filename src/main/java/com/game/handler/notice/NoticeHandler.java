/*
 * Shows each non-error reply as a prompt, passing its code and message to the PromptCallback. The
 * NoticeCallback overload only fills its own field, which handle never reads. Both listeners are
 * single slots that a later registration overwrites.
 */
package com.game.handler.notice;

import com.game.callback.notice.NoticeCallback;
import com.norvotia.callback.notice.PromptCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class NoticeHandler extends ResponseHandler {
	private static NoticeHandler instance = new NoticeHandler();
	private NoticeCallback listener;
	private PromptCallback promptListener;

	public static NoticeHandler getInstance() {
		return instance;
	}

	public final void registerListener(final NoticeCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final PromptCallback listener) {
		this.promptListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// Replies arriving before a prompt listener is registered are dropped, not queued.
		if (this.promptListener != null) {
			this.promptListener.onPrompt(response.getCode(), response.getMessage());
		}
	}
}
