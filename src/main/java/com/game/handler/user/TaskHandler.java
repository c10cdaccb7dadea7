package com.game.handler.user;

import com.game.callback.user.TaskCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class TaskHandler extends ResponseHandler {
	private static TaskHandler instance = new TaskHandler();
	private TaskCallback listener;

	public static TaskHandler getInstance() {
		return instance;
	}

	public final void registerListener(final TaskCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// No listener method of this handler is called by the client yet.
	}
}
