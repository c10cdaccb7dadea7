package com.ruolian.doAction.activity;

import com.ruolian.pojo.activity.GameActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ruolian promo SDK's requests. It posts JSON to the game server whose address the
 * app passes:
 * - getActivities: {"type":"PromoList","channelId","productId","appId","version"}; the reply
 *   {"activities":[{"id","type","content","extendedField","isOpen","endDate","count","g1"}]} goes
 *   to the callback as a List of GameActivity, on the calling thread. Without a reply the callback
 *   is not called.
 * - submitPhone: {"type":"PromoPhone","phone","channelId","productId","appId"}, on its own thread; the reply
 *   is not read further.
 */
public class GameActivityHolidayAction {
	public static void getActivities(String serverUrl, String channelId, int productId, String appId,
			String version, GameActivityHolidayDo callback) {
		try {
			JSONObject request = new JSONObject();
			request.put("type", "PromoList");
			request.put("channelId", channelId);
			request.put("productId", productId);
			request.put("appId", appId);
			request.put("version", version);
			JSONArray array = post(serverUrl, request).getJSONArray("activities");
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(new GameActivity(array.getJSONObject(i)));
			}
			callback.doGameActities(list);
		} catch (IOException | JSONException e) {
			System.err.println("PromoList failed: " + e);
		}
	}

	public static void submitPhone(final String serverUrl, final String phone, final String channelId,
			final int productId, final String appId) {
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject request = new JSONObject();
					request.put("type", "PromoPhone");
					request.put("phone", phone);
					request.put("channelId", channelId);
					request.put("productId", productId);
					request.put("appId", appId);
					post(serverUrl, request);
				} catch (IOException | JSONException e) {
					System.err.println("PromoPhone failed: " + e);
				}
			}
		}.start();
	}

	static JSONObject post(String serverUrl, JSONObject request) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(request.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		connection.disconnect();
		return new JSONObject(bytes.toString("UTF-8"));
	}
}
