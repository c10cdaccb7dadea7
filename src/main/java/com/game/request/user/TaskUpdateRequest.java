/*
 * Holds one task's id, progress and status; each setter overwrites its field, and with no getters
 * nothing here reads them back.
 */
package com.game.request.user;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class TaskUpdateRequest {
	private String taskId;
	private int progress;
	private String status;

	public final void setTaskId(final String taskId) {
		this.taskId = taskId;
	}

	public final void setProgress(final int progress) {
		this.progress = progress;
	}

	public final void setStatus(final String status) {
		this.status = status;
	}
}
