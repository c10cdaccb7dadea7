package com.jallatro.pay.util.update;

import android.app.Activity;

import com.game.net.GameManager;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the pay SDK's upgrade helper. setShowUpgrade asks the game server (GameManager.serverUrl),
 * on its own thread, with {"type":"Version","appId","versionCode"}; the reply {"versionCode",
 * "versionName","url"} and, when the server gives them, "forced","title","description" reaches the
 * listener only when its versionCode is above the app's own; the file name is the url's last part.
 * updateDownLoad fetches the file on its own thread into the app's files dir and logs the outcome.
 */
public class UpdateGame {
	final Activity activity;
	IShowUpgrade showUpgrade;

	public UpdateGame(Activity activity) {
		this.activity = activity;
	}

	public void setShowUpgrade(IShowUpgrade showUpgrade) {
		this.showUpgrade = showUpgrade;
		new Thread() {
			@Override
			public void run() {
				checkVersion();
			}
		}.start();
	}

	void checkVersion() {
		try {
			int versionCode = Integer.parseInt(PubUtils.getVserionCode(activity));
			JSONObject request = new JSONObject();
			request.put("type", "Version");
			request.put("appId", PubUtils.getAppID(activity));
			request.put("versionCode", versionCode);
			HttpURLConnection connection = (HttpURLConnection) new URL(GameManager.serverUrl).openConnection();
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
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
			if (reply.getInt("versionCode") > versionCode) {
				String url = reply.getString("url");
				showUpgrade.showUpgrade(reply.optBoolean("forced"), url, reply.getString("versionName"),
						reply.optString("title"), reply.optString("description"), url.substring(url.lastIndexOf('/') + 1));
			} else {
				PayLog.Log("UpdateGame", "no newer version than " + versionCode);
			}
		} catch (IOException | JSONException | NumberFormatException e) {
			PayLog.Log("UpdateGame", "version check failed: " + e);
		}
	}

	public void updateDownLoad(final String url, final String fileName, final String appName) {
		new Thread() {
			@Override
			public void run() {
				File file = new File(activity.getFilesDir(), fileName);
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					connection.disconnect();
					PayLog.Log("UpdateGame", appName + " downloaded to " + file);
				} catch (IOException e) {
					PayLog.Log("UpdateGame", appName + " download failed: " + e);
				}
			}
		}.start();
	}
}
