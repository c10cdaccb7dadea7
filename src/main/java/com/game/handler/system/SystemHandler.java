/*
 * Sends each system reply that isError does not flag to up to two of its three listeners. When the
 * result has a "switches" key, the PayPopupCallback gets that map, the "values" array and the
 * named result fields. After that, the ValueListener gets the code and the "toast" flag. The
 * SystemCallback is stored but never called here.
 */
package com.game.handler.system;

import com.game.callback.system.SystemCallback;
import com.game.net.listener.status.ValueListener;
import com.norvotia.callback.system.PayPopupCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;
import org.json.JSONObject;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class SystemHandler extends ResponseHandler {
	private static SystemHandler instance = new SystemHandler();
	private SystemCallback listener;
	private ValueListener valueListener;
	private PayPopupCallback payPopupListener;

	public static SystemHandler getInstance() {
		return instance;
	}

	public final void registerListener(final SystemCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final ValueListener listener) {
		this.valueListener = listener;
	}

	public final void registerListener(final PayPopupCallback listener) {
		this.payPopupListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		final JSONObject result = response.getResult();
		if (result.has("switches") && this.payPopupListener != null) {
			// Fields missing from the result arrive as optBoolean's false and optInt's 0, so only
			// "switches" itself has to be present.
			this.payPopupListener.onSystemMsgInfo(response.getIntMap("switches"), result.optBoolean("isZhongliPre"), response.getInts("values"), result.optInt("primaryValue"), result.optBoolean("primaryFlag"), result.optBoolean("secondaryFlag"), result.optInt("secondaryValue"), result.optInt("extraValue"));
		}
		if (this.valueListener != null) {
			this.valueListener.onValueChanged(response.getCode(), result.optBoolean("toast"));
		}
	}
}
