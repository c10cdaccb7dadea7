/*
 * Declares one callback that takes an int code and a message string.
 */
package com.norvotia.callback.notice;

public interface PromptCallback {
	void onPrompt(int code, String message);
}
