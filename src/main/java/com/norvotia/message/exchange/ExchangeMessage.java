/*
 * A ResponseMessage that also reads itemId and playerState from the reply's result object, each
 * giving 0 when its key is missing.
 */
package com.norvotia.message.exchange;

import com.norvotia.message.ResponseMessage;

import org.json.JSONObject;

public final class ExchangeMessage extends ResponseMessage {
	public ExchangeMessage(final JSONObject reply) {
		super(reply);
	}

	public final int getItemId() {
		return getResult().optInt("itemId");
	}

	public final int getPlayerState() {
		return getResult().optInt("playerState");
	}
}
