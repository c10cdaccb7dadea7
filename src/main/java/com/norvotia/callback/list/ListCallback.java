/*
 * Declares one callback that takes an int type and a raw, untyped List.
 */
package com.norvotia.callback.list;

import java.util.List;

public interface ListCallback {
	void onListData(int type, List list);
}
