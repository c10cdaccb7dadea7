/*
 * Declares one callback that takes a raw results list, three strings and an int value.
 */
package com.norvotia.callback.result;

import java.util.List;

public interface ResultCallback {
	void onResultList(List results, String title, String message, String detail, int value);
}
