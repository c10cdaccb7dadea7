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
 * handle() once the client has logged in again. While no player is set (before the login reply)
 * the caller waits for the reply.
 *
 * Wire format. Request: HTTP POST, body {"request": the request class's simple name, then every
 * field of the request bean under its field name (six beans have a field "type" of their own)},
 * e.g. {"request":"TaskUpdateRequest","taskId":account,"progress":appId,"status":password}. Reply body: one JSON object or an array of them, each
 * {"type": the request type it answers, or for a message the server adds unasked the handler's
 * class name ("UserHandler", "NoticeHandler", "BuyCarHandler", "PvpHandler", "MessageHandler",
 * "GarageHandler", ...), "code": int (1 success; -1 error: only ErrorHandler gets "error"),
 * "message": text, "error": int, "result": {...}}. A bean in "result" is an object keyed by the
 * bean's property names (ResponseMessage.fill). Result keys by request type:
 * TaskUpdateRequest / LoginRequest (login): "player" {userId, account, nickname, ...}, "cars"
 * [UserCar {carId, level, price, owned}, must hold the current car, id 0 at first], "tasks"
 * [TaskEntry {definition {id, title, type, target, period, rewards}, progress, state}], "props"
 * [RewardItem {type, itemId, name, count}].
 * RankSyncRequest (sync): "carList" [CarItem], "trackList" [TrackItem, at least 50], "propsList"
 * [PropsItem]; optional "signInCount", "signInText", "signInType"; optional "records" [RaceConfig]
 * with "rewarded", "stamina".
 * GameStatRequest (PVP start): "mySpeed", "showSpeed", "acceleration", "trackId", "arena"
 * RaceConfig. CarStateRequest (PVP end): "addGold", "addScore", "addTicket", "updLevel",
 * "nextLevelExp", "result" BattleResult, or "fight" RaceConfig. TimedRecordRequest (PVE end):
 * "record" DataRecord. MatchRecordRequest (and, after its own reply, DeviceStatRequest): PVE start "speeds" [double], "actualSpeed",
 * "panelSpeed", "belowTrackPower", "aiAccelerations" [double], "acceleration"; without "speeds" a
 * task reward is ready. ReadyRequest (king list): "kingRanking" and/or "topRanking"
 * [RaceConfig]. RankQueryRequest {rankType: the account} (grand prix): "results" [RaceConfig],
 * "title", "detail", "value". ChatRequest (diamond lottery): "listType" 1, "list" [RewardItem {index 1-16,
 * type, itemId, count}], 1 or 11 of them. SignalRequest: only code and message. HeartbeatRequest: "switches" {"1":1, ...},
 * "isZhongliPre", "values" [int], "primaryValue", "primaryFlag", "secondaryFlag",
 * "secondaryValue", "extraValue", "toast". NameUpdateRequest: "field" (1 nickname, 2 avatar).
 * NoticeRequest (exchange code): "description", "rewards" [{type, target, index, value}].
 * CarUpdateRequest: "itemId", "playerState" (the car now selected). BuyCarRequest {carId, price,
 * diamond}: code 1 with "carId", "price" buys it; 0 and 2-4 are the client's failure messages. CarSetupRequest (grand prix
 * upload): code 1 ok, 2 ok but server abnormal. MessageHandler push: "days". GarageHandler push:
 * "props" [RaceConfig]. Other types need only code and message.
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
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				post(request, body);
			}
		});
		thread.start();
		// Until a login reply has set the player, the caller waits for the reply: LoginLoadTask
		// sends the sync right after login, and the sync reads the player.
		if (GameNetManager.getInstance().getPlayer() == null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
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

	/**
	 * Drops the request kept for resending.
	 */
	public final void clear() {
		this.pending = null;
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
			try {
				final OutputStream out = connection.getOutputStream();
				try {
					out.write(body.getBytes("UTF-8"));
				} finally {
					out.close();
				}
				final InputStream in = connection.getInputStream();
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try {
					final byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						bytes.write(buffer, 0, count);
					}
				} finally {
					in.close();
				}
				reply = bytes.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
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
	 * {"request": the request's class name, then each field of the bean by name}.
	 */
	static JSONObject toJson(final Object request) throws JSONException, IllegalAccessException {
		final JSONObject json = new JSONObject();
		json.put("request", request.getClass().getSimpleName());
		for (final Field field : request.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				json.put(field.getName(), field.get(request));
			}
		}
		return json;
	}
}
