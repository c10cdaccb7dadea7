package com.jallatro.client;

import android.app.Activity;

import com.jallatro.log.Logger2;

/**
 * Telemetry messages. No server for them is named, so each message is only logged, together with
 * the values given to init.
 */
public final class MessageManager {
	private static MessageManager instance;

	private int gameId;
	private String appId;
	private String extra;

	private MessageManager() {
	}

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	public void init(Activity activity, int gameId, String appId, String extra) {
		this.gameId = gameId;
		this.appId = appId;
		this.extra = extra;
	}

	public void postMsg(String msgId, String arg1) {
		postMsg(msgId, arg1, "", "");
	}

	public void postMsg(String msgId, String arg1, String arg2, String arg3) {
		Logger2.log("MessageManager", gameId + "," + appId + "," + extra + ": " + msgId + ","
				+ arg1 + "," + arg2 + "," + arg3);
	}
}
