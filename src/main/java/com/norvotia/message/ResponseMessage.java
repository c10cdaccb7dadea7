package com.norvotia.message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One reply from the server: {"type": request type, "code": int, "message": text, "error": int,
 * "result": {...}}.
 */
public class ResponseMessage {
	private final JSONObject reply;

	public ResponseMessage(final JSONObject reply) {
		this.reply = reply;
	}

	public final int getCode() {
		return this.reply.optInt("code");
	}

	public final String getMessage() {
		return this.reply.optString("message");
	}

	public final int getError() {
		return this.reply.optInt("error");
	}

	public final JSONObject getResult() {
		final JSONObject result = this.reply.optJSONObject("result");
		return result != null ? result : new JSONObject();
	}

	/**
	 * The array under key as a list of its plain values; a missing key gives an empty list.
	 */
	public final List getList(final String key) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.opt(i));
		}
		return list;
	}

	public final List getDoubles(final String key) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(Double.valueOf(array.optDouble(i)));
		}
		return list;
	}

	public final List getInts(final String key) {
		final List list = new ArrayList();
		final JSONArray array = getResult().optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(Integer.valueOf(array.optInt(i)));
		}
		return list;
	}

	/**
	 * The object under key as a map from int keys to int values.
	 */
	public final Map getIntMap(final String key) {
		final Map map = new HashMap();
		final JSONObject object = getResult().optJSONObject(key);
		if (object != null) {
			final Iterator keys = object.keys();
			while (keys.hasNext()) {
				final String name = (String) keys.next();
				map.put(Integer.valueOf(name), Integer.valueOf(object.optInt(name)));
			}
		}
		return map;
	}
}
