package com.game.net;

import com.game.net.core.error.ErrorHandler;
import com.norvotia.response.router.ResponseRouter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The sender: posts each request bean as JSON to GameManager.serverUrl on its own thread and hands
 * the reply to the ResponseRouter. A request that cannot reach the server is kept and sent again by
 * handle() once the client has logged in again.
 */
public final class ReconnectHandler {
	private static ReconnectHandler instance = new ReconnectHandler();
	private Object pending = null;

	public static ReconnectHandler get() {
		return instance;
	}

	public static ReconnectHandler getInstance() {
		return instance;
	}

	public final void send(final Object request) {
		final String body;
		try {
			body = toJson(request).toString();
		} catch (Exception e) {
			throw new IllegalArgumentException(request.getClass().getName(), e);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(request, body);
			}
		}).start();
	}

	/**
	 * Resends the request that last failed to reach the server, if any.
	 */
	public final void handle(final int data) {
		final Object request = this.pending;
		this.pending = null;
		if (request != null) {
			send(request);
		}
	}

	private void post(final Object request, final String body) {
		final String reply;
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(GameManager.serverUrl).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			final OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			final InputStream in = connection.getInputStream();
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			in.close();
			connection.disconnect();
			reply = bytes.toString("UTF-8");
		} catch (IOException e) {
			System.err.println("send failed: " + e);
			this.pending = request;
			ErrorHandler.getInstance().handleError(0);
			return;
		}
		try {
			ResponseRouter.getInstance().route(reply);
		} catch (JSONException e) {
			System.err.println("bad reply: " + reply);
		}
	}

	/**
	 * {"type": the request's class name, then each field of the bean by name}.
	 */
	static JSONObject toJson(final Object request) throws JSONException, IllegalAccessException {
		final JSONObject json = new JSONObject();
		json.put("type", request.getClass().getSimpleName());
		for (final Field field : request.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				json.put(field.getName(), field.get(request));
			}
		}
		return json;
	}
}
