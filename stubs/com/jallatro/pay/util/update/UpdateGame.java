package com.jallatro.pay.util.update;

import android.app.Activity;

import com.jallatro.pay.util.PayLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the pay SDK's upgrade helper. It asks no server for a new version, so the listener
 * is only kept. updateDownLoad fetches the file on its own thread into the app's files dir and logs
 * the outcome.
 */
public class UpdateGame {
	final Activity activity;
	IShowUpgrade showUpgrade;

	public UpdateGame(Activity activity) {
		this.activity = activity;
	}

	public void setShowUpgrade(IShowUpgrade showUpgrade) {
		this.showUpgrade = showUpgrade;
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
