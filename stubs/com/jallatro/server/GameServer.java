package com.jallatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server (GameServer/client/index.jsp, the activities page
 * GameServer/huodong/index.jsp and the promo and version requests posted to the same address). It
 * is a small HTTP server on 127.0.0.1 that holds each player's state in memory and answers each
 * request from what it received and what it holds.
 *
 * A request is one JSON object whose "request" is the client's request class name (ReconnectHandler
 * sends the bean's fields beside it, some of which are named "type"); the promo and version
 * requests name themselves in "type". A reply is {"type": the request type, "code": 1 done, 0 or
 * another code refused, -1 error, "message": text, "error": error number, "result": {...}}. Beans
 * in a result (player, cars, tracks, rivals...) carry the client bean's field names.
 *
 * Run: GameServer.start(0) gives the port; point -Dgame.server.url at
 * http://127.0.0.1:PORT/GameServer/client/index.jsp and -Dgame.activities.url at
 * http://127.0.0.1:PORT/GameServer/huodong/index.jsp.
 */
public final class GameServer {
	public static final String CLIENT_PATH = "/GameServer/client/index.jsp";
	public static final String ACTIVITIES_PATH = "/GameServer/huodong/index.jsp";
	public static final String DOWNLOAD_PATH = "/GameServer/download/";

	/** The newest version the Version request reports; a test may change them. */
	public static int versionCode = 1;
	public static String versionName = "1.0";

	static final int CAR_COUNT = 11;
	/** The car a new player owns and drives; the client's garage starts on car 0. */
	static final int STARTER_CAR = 0;
	static final int TRACK_COUNT = 100;
	/** AI cars in a PVE race; the client reads a speed and an acceleration for each. */
	static final int AI_SLOTS = 7;
	static final int PVE_STAMINA = 2;
	static final int PVP_STAMINA = 5;
	static final int DAILY_STAMINA = 20;

	/** Exchange codes: code -> rewards {type, value} (3 coins, 4 diamonds, 5 car id, 8 stamina). */
	static final Map<String, int[][]> CODES = new HashMap<String, int[][]>();
	/** Tasks: {id, kind, target, coins}; kind 1 PVE wins, 2 PVP wins, 3 sign-in days, 4 cars owned. */
	static final int[][] TASKS = { { 1, 1, 3, 500 }, { 2, 2, 1, 800 }, { 3, 3, 1, 300 }, { 4, 4, 2, 1000 } };
	static final String[] TASK_TITLES = { "赢得3场闯关赛", "赢得1场对战", "签到1天", "拥有2辆赛车" };
	/** Server switches sent with each heartbeat; 25 = 1 keeps the client's stored data. */
	static final int[][] SWITCHES = { { 1, 0 }, { 17, 0 }, { 18, 0 }, { 19, 0 }, { 20, 0 }, { 24, 0 }, { 25, 1 } };

	static {
		CODES.put("VIP888", new int[][] { { 3, 5000 }, { 4, 100 } });
		CODES.put("CAR666", new int[][] { { 5, 5 } });
		CODES.put("POWER50", new int[][] { { 8, 50 } });
	}

	static HttpServer server;
	static final Map<Integer, Player> players = new LinkedHashMap<Integer, Player>();
	static final Map<String, Player> accounts = new HashMap<String, Player>();
	static final Set<Integer> sessions = new HashSet<Integer>();
	static final List<String> phones = new ArrayList<String>();
	static int nextUserId = 10001;

	/** One player as the server holds it. */
	static final class Player {
		int userId;
		String account;
		String password;
		int appId;
		String nickname;
		int avatar;
		long gold = 5000;
		int diamond = 50;
		int level = 1;
		int experience;
		int expMax = 100;
		int strength = 100;
		int energyMax = 100;
		int score;
		int pvpWin;
		int pveWins;
		int currentCar = STARTER_CAR;
		int mainCar = STARTER_CAR;
		int rival = -1;
		int signInCount;
		int signInDay = -1;
		int grandPrix = -1;
		final Map<Integer, Integer> cars = new LinkedHashMap<Integer, Integer>();
		final Map<Integer, Integer> stars = new HashMap<Integer, Integer>();
		final Map<Integer, Long> bestTimes = new HashMap<Integer, Long>();
		final Map<Integer, Integer> props = new LinkedHashMap<Integer, Integer>();
		final Set<Integer> claimedTasks = new HashSet<Integer>();
		final Set<String> usedCodes = new HashSet<String>();
	}

	/**
	 * Binds 127.0.0.1:port (0 = any free port), clears the held players and returns the bound port.
	 */
	public static synchronized int start(int port) throws IOException {
		stop();
		players.clear();
		accounts.clear();
		sessions.clear();
		phones.clear();
		nextUserId = 10001;
		draws = 0;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext(CLIENT_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String reply;
				try {
					reply = answer(new JSONObject(read(exchange.getRequestBody())), exchange.getRequestHeaders().getFirst("Host"));
				} catch (JSONException e) {
					reply = "{\"code\":-1,\"error\":400,\"message\":\"bad request\"}";
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = "{\"code\":-1,\"error\":500,\"message\":\"" + e + "\"}";
				}
				send(exchange, 200, "application/json; charset=UTF-8", reply);
			}
		});
		server.createContext(ACTIVITIES_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				send(exchange, 200, "text/html; charset=UTF-8", activitiesPage(exchange.getRequestURI().getRawQuery()));
			}
		});
		server.createContext(DOWNLOAD_PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				send(exchange, 200, "application/octet-stream", "version " + versionName + "\n");
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** For tests: the held player (as the client reads it, with signInCount and tasks), or null. */
	public static synchronized JSONObject player(int userId) throws JSONException {
		Player player = players.get(userId);
		return player == null ? null : playerJson(player).put("signInCount", player.signInCount).put("tasks", tasksJson(player));
	}

	/** For tests: that many PVP wins more for the held player, as won PVP races would give. */
	public static synchronized void addPvpWins(int userId, int wins) {
		players.get(userId).pvpWin += wins;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static String activitiesPage(String query) {
		StringBuilder page = new StringBuilder();
		page.append("<html><head><meta charset=\"UTF-8\"><title>活动</title></head><body><h3>活动</h3><ul>");
		JSONArray activities = activities();
		for (int i = 0; i < activities.length(); i++) {
			page.append("<li>").append(activities.optJSONObject(i).optString("content")).append("</li>");
		}
		page.append("</ul><p>").append(query == null ? "" : query.replace("<", "&lt;")).append("</p></body></html>");
		return page.toString();
	}

	/**
	 * The reply to one request, as JSON text.
	 */
	static synchronized String answer(JSONObject request, String host) throws JSONException {
		String type = request.optString("request", request.optString("type"));
		if ("PromoList".equals(type)) {
			return new JSONObject().put("type", type).put("activities", activities()).toString();
		}
		if ("PromoPhone".equals(type)) {
			String phone = request.optString("phone");
			if (phone.length() == 0) {
				return new JSONObject().put("type", type).put("code", 0).put("message", "手机号为空").toString();
			}
			phones.add(phone);
			return new JSONObject().put("type", type).put("code", 1).put("message", "提交成功").toString();
		}
		if ("Version".equals(type)) {
			return new JSONObject().put("type", type).put("versionCode", versionCode).put("versionName", versionName)
					.put("url", "http://" + (host == null ? "127.0.0.1" : host) + DOWNLOAD_PATH + "car_" + versionName + ".apk").toString();
		}
		if ("TaskUpdateRequest".equals(type)) {
			return login(type, request.optString("taskId"), request.optString("status"), request.optInt("progress")).toString();
		}
		if ("LoginRequest".equals(type) || "AuthRequest".equals(type)) {
			Player player = accounts.get(request.optString("account"));
			if (player == null) {
				return reply(type, 0, "账号不存在").toString();
			}
			sessions.add(player.userId);
			return reply(type, 1, "登录成功").put("result", loginResult(player)).toString();
		}
		if ("HeartbeatRequest".equals(type)) {
			JSONObject switches = new JSONObject();
			for (int[] entry : SWITCHES) {
				switches.put(String.valueOf(entry[0]), entry[1]);
			}
			return reply(type, 1, "").put("result", new JSONObject().put("switches", switches).put("isZhongliPre", false)
					.put("values", new JSONArray()).put("primaryValue", 0).put("primaryFlag", false).put("secondaryFlag", false)
					.put("secondaryValue", 0).put("extraValue", 0).put("toast", false)).toString();
		}
		if ("RankQueryRequest".equals(type)) {
			return grandPrixRanking(type, accounts.get(request.optString("rankType"))).toString();
		}
		if ("ReadyRequest".equals(type)) {
			List<Player> ranked = ranked();
			JSONArray list = new JSONArray();
			for (int i = 0; i < ranked.size(); i++) {
				list.put(raceConfig(ranked.get(i), i + 1));
			}
			JSONArray king = new JSONArray();
			for (int i = 0; i < list.length() && i < 10; i++) {
				king.put(list.get(i));
			}
			return reply(type, 1, "").put("result", new JSONObject().put("rankType", request.optString("rankType"))
					.put("kingRanking", king).put("topRanking", list)).toString();
		}
		if ("ChatRequest".equals(type) && (request.optInt("channel") == 1 || request.optInt("channel") == 11)) {
			return draw(type, request.optString("content"), request.optInt("channel")).toString();
		}
		if (!request.has("userId")) {
			// Chat, feedback and account events: nothing to hold, taken as they come.
			return reply(type, 1, "").toString();
		}
		Player player = players.get(request.optInt("userId"));
		if (player == null || !sessions.contains(player.userId)) {
			return reply(type, -1, "未登录").toString();
		}
		if ("LogoutRequest".equals(type)) {
			sessions.remove(player.userId);
			return reply(type, 1, "已退出").toString();
		}
		if (request.has("gold")) {
			// The sync and the status report carry the coins the client holds and its cars.
			player.gold = request.optLong("gold");
		}
		if (player.cars.containsKey(request.optInt("mainCarId", -1))) {
			player.mainCar = request.optInt("mainCarId");
		}
		if (player.cars.containsKey(request.optInt("currentCarId", -1))) {
			player.currentCar = request.optInt("currentCarId");
		}
		if ("RankSyncRequest".equals(type)) {
			return dailyLogin(type, player).toString();
		}
		if ("NoticeRequest".equals(type)) {
			return exchange(type, player, request.optString("content")).toString();
		}
		if ("BuyCarRequest".equals(type)) {
			if (request.has("diamond")) {
				player.diamond = request.optInt("diamond");
			}
			return buyCar(type, player, request.optInt("carId")).toString();
		}
		if ("CarUpdateRequest".equals(type)) {
			int carId = request.optInt("carId");
			if (!player.cars.containsKey(carId)) {
				return reply(type, 0, "未拥有该赛车").toString();
			}
			player.currentCar = carId;
			return reply(type, 1, "").put("result", new JSONObject().put("itemId", carId).put("playerState", carId)).toString();
		}
		if ("MatchRecordRequest".equals(type)) {
			// The client sends a PVE start as {recordId: track id, value: car id} and a task claim as
			// {recordId: task id, value: the app id it logged in with}.
			if (request.optInt("value") == player.appId) {
				return claimTask(type, player, request.optInt("recordId")).toString();
			}
			return pveStart(type, player, request.optInt("recordId"), request.optInt("value")).toString();
		}
		if ("DeviceStatRequest".equals(type)) {
			// The retry race's start report {type: track id, value: car id}: the report's answer, then
			// the PVE start's, as a MatchRecordRequest is answered.
			return new JSONArray().put(reply(type, 1, "")).put(pveStart("MatchRecordRequest", player, request.optInt("type"),
					request.optInt("value"))).toString();
		}
		if ("TimedRecordRequest".equals(type)) {
			// rank is the place, 1 to 3 on a win (3 to 1 stars), 10 on a loss (none).
			int rank = request.optInt("rank");
			return pveFinish(type, player, request.optInt("mapId"), request.optLong("goldScore"), rank >= 1 && rank <= 3 ? 4 - rank : 0).toString();
		}
		if ("GameStatRequest".equals(type)) {
			if (player.cars.containsKey(request.optInt("carId", -1))) {
				player.currentCar = request.optInt("carId");
			}
			return pvpStart(type, player, request.optInt("state")).toString();
		}
		if ("CarStateRequest".equals(type)) {
			return pvpFinish(type, player, request.optInt("carId"), request.optInt("enabled") == 1).toString();
		}
		if ("NameUpdateRequest".equals(type)) {
			return changeName(type, player, request.optString("name"), request.optInt("type")).toString();
		}
		if ("CarSetupRequest".equals(type)) {
			// Grand prix upload: the score travels in the engine field.
			int score = request.optInt("engine");
			if (score < 0) {
				return reply(type, 0, "成绩无效").toString();
			}
			player.grandPrix = Math.max(player.grandPrix, score);
			int rank = 1;
			for (Player other : players.values()) {
				if (other.grandPrix > player.grandPrix) {
					rank++;
				}
			}
			return reply(type, 1, "上传成功").put("result", new JSONObject().put("best", player.grandPrix).put("rank", rank)).toString();
		}
		if ("SignalRequest".equals(type)) {
			// A paid item (0, 1 or 2) the client reports bought.
			int item = request.optInt("visible");
			Integer count = player.props.get(item);
			player.props.put(item, count == null ? 1 : count + 1);
			return reply(type, 1, "购买成功").put("result", new JSONObject().put("props", propsJson(player))).toString();
		}
		if ("PlayerStatusRequest".equals(type)) {
			return reply(type, 1, "").put("result", new JSONObject().put("player", playerJson(player))).toString();
		}
		if ("RespawnRequest".equals(type) || "LevelRequest".equals(type)) {
			return reply(type, 1, "").put("result", new JSONObject().put("stamina", player.strength).put("player", playerJson(player))).toString();
		}
		System.err.println("GameServer: unknown request " + request);
		return reply(type, 0, "unknown request " + type).toString();
	}

	static JSONObject reply(String type, int code, String message) throws JSONException {
		return new JSONObject().put("type", type).put("code", code).put("message", message).put("error", code == -1 ? 1 : 0);
	}

	/**
	 * Login: the client sends its account in taskId, its app id in progress and its password in
	 * status. A new account becomes a new player with the first car; a known one must match.
	 */
	static JSONObject login(String type, String account, String password, int appId) throws JSONException {
		if (account.length() == 0) {
			return reply(type, 0, "账号为空");
		}
		Player player = accounts.get(account);
		if (player == null) {
			player = new Player();
			player.userId = nextUserId++;
			player.account = account;
			player.password = password;
			player.nickname = "车手" + player.userId;
			player.cars.put(STARTER_CAR, 1);
			players.put(player.userId, player);
			accounts.put(account, player);
		} else if (!player.password.equals(password)) {
			return reply(type, 0, "密码错误");
		}
		player.appId = appId;
		sessions.add(player.userId);
		return reply(type, 1, "登录成功").put("result", loginResult(player));
	}

	/** The player, the garage (every catalog car with its owned flag), tasks, items and catalogs. */
	static JSONObject loginResult(Player player) throws JSONException {
		return catalogs().put("player", playerJson(player)).put("cars", userCarsJson(player)).put("tasks", tasksJson(player))
				.put("props", propsJson(player));
	}

	/**
	 * The sync after login: the catalogs again (code 1 makes the client store them), the daily
	 * reward on the first sync of a day, and the sign-in count (consecutive days, 1 to 7).
	 */
	static JSONObject dailyLogin(String type, Player player) throws JSONException {
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
		now.add(Calendar.DAY_OF_YEAR, -1);
		int yesterday = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
		boolean rewarded = player.signInDay != today;
		if (rewarded) {
			player.signInCount = player.signInDay == yesterday && player.signInCount < 7 ? player.signInCount + 1 : 1;
			player.signInDay = today;
			player.strength = Math.min(player.energyMax, player.strength + DAILY_STAMINA);
		}
		// The client keeps only the stamina (its coins are its own); the day's text comes with every sync.
		String text = "连续签到" + player.signInCount + "天";
		JSONArray records = new JSONArray();
		List<Player> ranked = ranked();
		for (int i = 0; i < ranked.size(); i++) {
			if (ranked.get(i) != player) {
				records.put(raceConfig(ranked.get(i), i + 1));
			}
		}
		JSONObject result = catalogs().put("rewarded", rewarded).put("stamina", rewarded ? DAILY_STAMINA : 0).put("records", records)
				.put("signInCount", player.signInCount).put("signInText", text).put("signInType", 0).put("player", playerJson(player));
		return reply(type, 1, "").put("result", result);
	}

	static JSONObject exchange(String type, Player player, String code) throws JSONException {
		int[][] rewards = CODES.get(code.trim().toUpperCase());
		if (rewards == null) {
			return reply(type, 0, "兑换码无效");
		}
		if (!player.usedCodes.add(code.trim().toUpperCase())) {
			return reply(type, 2, "兑换码已使用");
		}
		JSONArray list = new JSONArray();
		StringBuilder description = new StringBuilder();
		for (int[] reward : rewards) {
			if (reward[0] == 3) {
				player.gold += reward[1];
				description.append("金币").append(reward[1]).append(' ');
			} else if (reward[0] == 4) {
				player.diamond += reward[1];
				description.append("钻石").append(reward[1]).append(' ');
			} else if (reward[0] == 5) {
				if (!player.cars.containsKey(reward[1])) {
					player.cars.put(reward[1], 1);
				}
				description.append("赛车").append(reward[1] + 1).append(' ');
			} else if (reward[0] == 8) {
				player.strength += reward[1];
				description.append("体力").append(reward[1]).append(' ');
			}
			list.put(new JSONObject().put("type", reward[0]).put("target", 0).put("index", 0).put("value", String.valueOf(reward[1])));
		}
		return reply(type, 1, "兑换成功").put("result", new JSONObject().put("description", description.toString().trim())
				.put("rewards", list).put("player", playerJson(player)));
	}

	/**
	 * Codes: 1 bought, 2 short of diamonds, 3 no such car, 4 owned already. The car's diamond price
	 * comes off the diamonds the client reports holding.
	 */
	static JSONObject buyCar(String type, Player player, int carId) throws JSONException {
		if (carId < 0 || carId >= CAR_COUNT) {
			return reply(type, 3, "没有这辆赛车");
		}
		if (player.cars.containsKey(carId)) {
			return reply(type, 4, "已拥有该赛车");
		}
		int price = carDiamonds(carId);
		if (player.diamond < price) {
			return reply(type, 2, "钻石不足");
		}
		player.diamond -= price;
		player.cars.put(carId, 1);
		player.currentCar = carId;
		return reply(type, 1, "购买成功").put("result", new JSONObject().put("carId", carId).put("price", price)
				.put("player", playerJson(player)).put("cars", userCarsJson(player)));
	}

	/**
	 * Codes: 1 reward given, 2 claimed already, 3 not finished, 0 no such task.
	 */
	static JSONObject claimTask(String type, Player player, int taskId) throws JSONException {
		for (int i = 0; i < TASKS.length; i++) {
			if (TASKS[i][0] == taskId) {
				if (player.claimedTasks.contains(taskId)) {
					return reply(type, 2, "奖励已领取");
				}
				if (taskProgress(player, TASKS[i][1]) < TASKS[i][2]) {
					return reply(type, 3, "任务未完成");
				}
				player.claimedTasks.add(taskId);
				player.gold += TASKS[i][3];
				return reply(type, 1, "领取成功").put("result", new JSONObject().put("taskId", taskId)
						.put("rewards", new JSONArray().put(new JSONObject().put("type", 3).put("count", TASKS[i][3]).put("value", String.valueOf(TASKS[i][3]))))
						.put("tasks", tasksJson(player)).put("player", playerJson(player)));
			}
		}
		return reply(type, 0, "没有这个任务").put("result", new JSONObject().put("tasks", tasksJson(player)));
	}

	/**
	 * The race parameters from the catalogs: the player's car against the track's AI (speeds and
	 * accelerations for the race's 7 AI slots). Takes PVE_STAMINA; code 0 when short of it or the
	 * track is unknown.
	 */
	static JSONObject pveStart(String type, Player player, int trackId, int carId) throws JSONException {
		if (trackId < 1 || trackId > TRACK_COUNT) {
			return reply(type, 0, "没有这个赛道");
		}
		if (!player.cars.containsKey(carId)) {
			carId = player.currentCar;
		}
		if (player.strength < PVE_STAMINA) {
			return reply(type, 0, "体力不足");
		}
		player.strength -= PVE_STAMINA;
		int index = trackId - 1;
		double actual = raceSpeed(carId, player.cars.get(carId));
		JSONArray speeds = new JSONArray();
		JSONArray accelerations = new JSONArray();
		for (int i = 0; i < AI_SLOTS; i++) {
			speeds.put(actual * trackNpcSpeed(index) * (1 - 0.02 * i));
			accelerations.put(raceAcceleration(i % CAR_COUNT) * trackNpcSpeed(index));
		}
		int power = carPower(carId, player.cars.get(carId));
		JSONObject result = new JSONObject().put("trackId", trackId).put("speeds", speeds).put("actualSpeed", actual)
				.put("panelSpeed", carSpeed(carId)).put("belowTrackPower", power < trackPower(index) ? 1 : 0)
				.put("aiAccelerations", accelerations).put("acceleration", raceAcceleration(carId)).put("player", playerJson(player));
		return reply(type, 1, "").put("result", result);
	}

	/**
	 * PVE finish: the client reports the track id in mapId, the race time in goldScore and its place
	 * in rank, taken here as 0 to 3 stars. Coins come from the track's reward for that star count; a first three-star
	 * finish also gives a box (its type is the track's chapter), otherwise boxGift is -1. unlocked
	 * is the highest stage the player's won stages open.
	 */
	static JSONObject pveFinish(String type, Player player, int trackId, long time, int stars) throws JSONException {
		if (trackId < 1 || trackId > TRACK_COUNT || stars < 0 || stars > 3) {
			return reply(type, 0, "成绩无效");
		}
		int index = trackId - 1;
		int coins = stars == 3 ? trackReward(index, 1) : stars == 2 ? trackReward(index, 2) : stars == 1 ? trackReward(index, 3) : 0;
		Integer before = player.stars.get(trackId);
		int box = stars == 3 && (before == null || before < 3) ? index / 10 : -1;
		if (before == null || before < stars) {
			player.stars.put(trackId, stars);
		}
		if (stars > 0) {
			player.pveWins++;
			Long best = player.bestTimes.get(trackId);
			if (best == null || time < best) {
				player.bestTimes.put(trackId, time);
			}
		}
		player.gold += coins;
		addExperience(player, stars > 0 ? 10 + 2 * index : 0);
		JSONObject record = new JSONObject().put("firstValue", player.stars.get(trackId))
				.put("secondValue", player.bestTimes.containsKey(trackId) ? player.bestTimes.get(trackId) : 0)
				.put("rewardCount", coins).put("boxGift", box).put("unlocked", unlocked(player));
		return reply(type, 1, "").put("result", new JSONObject().put("record", record).put("player", playerJson(player)));
	}

	/** The highest open stage: the stage after the highest one won with a star, at least 1. */
	static int unlocked(Player player) {
		int open = 1;
		for (Map.Entry<Integer, Integer> won : player.stars.entrySet()) {
			if (won.getValue() > 0) {
				open = Math.max(open, Math.min(won.getKey() + 1, TRACK_COUNT));
			}
		}
		return open;
	}

	/**
	 * The grand prix ranking the account in rankType asks for: the players who uploaded a score
	 * (CarSetupRequest), best first, each with its best as score; value is the asker's own best
	 * (0 before any) and detail the panel's texts joined by '#'.
	 */
	static JSONObject grandPrixRanking(String type, Player player) throws JSONException {
		if (player == null) {
			return reply(type, 0, "账号不存在");
		}
		List<Player> entered = new ArrayList<Player>();
		for (Player other : players.values()) {
			if (other.grandPrix >= 0) {
				entered.add(other);
			}
		}
		Collections.sort(entered, new Comparator<Player>() {
			@Override
			public int compare(Player a, Player b) {
				return a.grandPrix != b.grandPrix ? b.grandPrix - a.grandPrix : a.userId - b.userId;
			}
		});
		JSONArray results = new JSONArray();
		for (int i = 0; i < entered.size(); i++) {
			results.put(raceConfig(entered.get(i), i + 1).put("score", entered.get(i).grandPrix));
		}
		int rank = entered.indexOf(player) + 1;
		String detail = (rank > 0 ? "第" + rank + "名" : "未上榜") + "#取最好成绩#共" + entered.size() + "人#按积分排名#成绩上传后刷新";
		return reply(type, 1, "").put("result", new JSONObject().put("results", results).put("title", "大奖赛")
				.put("detail", detail).put("value", Math.max(player.grandPrix, 0)));
	}

	/**
	 * PVP start: state is the rival's user id (0 = any). The rival is that player, else the held
	 * player nearest in score, else the player's own double. Takes PVP_STAMINA.
	 */
	static JSONObject pvpStart(String type, Player player, int rivalId) throws JSONException {
		Player rival = players.get(rivalId);
		if (rival == null || rival == player) {
			rival = null;
			for (Player other : players.values()) {
				if (other != player && (rival == null || Math.abs(other.score - player.score) < Math.abs(rival.score - player.score))) {
					rival = other;
				}
			}
		}
		if (player.strength < PVP_STAMINA) {
			return reply(type, 0, "体力不足");
		}
		player.strength -= PVP_STAMINA;
		JSONObject config = rival != null ? raceConfig(rival, 0) : raceConfig(player, 0).put("id", 0).put("name", "电脑车手");
		player.rival = rival != null ? rival.userId : 0;
		double speed = raceSpeed(player.currentCar, player.cars.get(player.currentCar));
		config.put("rivalRatio", (float) (config.optDouble("power") / carPower(player.currentCar, player.cars.get(player.currentCar))));
		int trackId = 1 + (player.userId + player.rival) % TRACK_COUNT;
		JSONObject result = new JSONObject().put("mySpeed", speed).put("showSpeed", carSpeed(player.currentCar))
				.put("acceleration", raceAcceleration(player.currentCar))
				.put("trackId", trackId).put("trackList", pvpTrack(trackId - 1)).put("arena", config).put("player", playerJson(player));
		return reply(type, 1, config.optString("name")).put("result", result);
	}

	/**
	 * The PVP race's track list from catalog track index (as the client reads it by position): 0 the
	 * map frame and 1 the aim scene (the track's map), 2 the laps, 3 the track id, 4 and 5 the effect
	 * ids (the track's weather and chapter). The laps are enough for the rival's first attack (30 to
	 * 32 s of race clock) to come before its laps end on the placeholder loop.
	 */
	static JSONArray pvpTrack(int index) {
		return new JSONArray().put(index % 10).put(index % 10).put(16 + index % 2).put(index + 1).put(index % 2).put(index / 10);
	}

	/**
	 * PVP finish: carId is the rival's id and enabled 1 a win. A win gives 200 + 10 per rival level
	 * coins, 20 score and a ticket; a loss 50 coins and takes 10 score. A held rival's score moves the
	 * other way.
	 */
	static JSONObject pvpFinish(String type, Player player, int rivalId, boolean win) throws JSONException {
		if (player.rival < 0 || player.rival != rivalId) {
			return reply(type, 0, "没有进行中的对战");
		}
		Player rival = players.get(rivalId);
		int addGold = win ? 200 + 10 * (rival != null ? rival.level : player.level) : 50;
		int addScore = win ? 20 : -Math.min(10, player.score);
		int addTicket = win ? 1 : 0;
		player.rival = -1;
		player.gold += addGold;
		player.score += addScore;
		if (win) {
			player.pvpWin++;
		}
		if (rival != null && rival != player) {
			rival.score = Math.max(0, rival.score - addScore);
		}
		int level = player.level;
		addExperience(player, win ? 30 : 10);
		JSONObject battle = new JSONObject().put("gold", player.gold).put("score", player.score).put("ticket", addTicket)
				.put("level", player.level).put("exp", player.experience).put("result", win ? 1 : 0);
		JSONObject result = new JSONObject().put("addGold", addGold).put("addScore", addScore).put("addTicket", addTicket)
				.put("updLevel", player.level > level ? player.level : 0).put("nextLevelExp", player.expMax - player.experience)
				.put("result", battle).put("player", playerJson(player));
		return reply(type, 1, "").put("result", result);
	}

	/**
	 * type -1 changes the nickname (field 1), which must be non-empty and not another player's;
	 * any other type is the new avatar index (field 2). A refusal sends field 0 with the reason as
	 * message, which the client shows.
	 */
	static JSONObject changeName(String type, Player player, String name, int kind) throws JSONException {
		if (kind != -1) {
			player.avatar = kind;
			return reply(type, 1, String.valueOf(kind)).put("result", new JSONObject().put("field", 2).put("player", playerJson(player)));
		}
		name = name.trim();
		boolean taken = false;
		for (Player other : players.values()) {
			taken |= other != player && other.nickname.equals(name);
		}
		if (name.length() == 0 || taken) {
			return reply(type, 0, name.length() == 0 ? "昵称为空" : "昵称已被使用").put("result", new JSONObject().put("field", 0));
		}
		player.nickname = name;
		return reply(type, 1, name).put("result", new JSONObject().put("field", 1).put("player", playerJson(player)));
	}

	/**
	 * The lottery (the client's draw goes out as a chat request: content the SIM id, channel 1 for
	 * one draw or 11 for ten plus one): that many prizes, each on one of the 16 wheel slots (index 1
	 * to 16).
	 */
	static JSONObject draw(String type, String content, int count) throws JSONException {
		draws++;
		java.util.Random random = new java.util.Random(content.hashCode() * 31L + draws);
		JSONArray list = new JSONArray();
		for (int i = 0; i < count; i++) {
			int slot = random.nextInt(16);
			int[] prize = WHEEL[slot % WHEEL.length];
			list.put(new JSONObject().put("type", prize[0]).put("itemId", prize[0] == 6 ? prize[1] : 0)
					.put("name", prizeName(prize)).put("count", prize[0] == 6 ? 1 : prize[1]).put("target", 0)
					.put("index", slot + 1).put("value", String.valueOf(prize[1])));
		}
		return reply(type, 1, "").put("result", new JSONObject().put("listType", 1).put("list", list));
	}

	static int draws;
	/** Wheel prizes {type, value}: 3 coins, 4 diamonds, 8 stamina, 6 item id. */
	static final int[][] WHEEL = { { 3, 500 }, { 6, 0 }, { 8, 10 }, { 3, 1000 }, { 6, 1 }, { 4, 10 }, { 3, 2000 }, { 6, 2 } };

	static String prizeName(int[] prize) {
		return prize[0] == 3 ? "金币" + prize[1] : prize[0] == 4 ? "钻石" + prize[1] : prize[0] == 8 ? "体力" + prize[1] : PROP_NAMES[prize[1]];
	}

	static void addExperience(Player player, int amount) {
		player.experience += amount;
		while (player.experience >= player.expMax) {
			player.experience -= player.expMax;
			player.level++;
			player.expMax = 100 * player.level;
		}
	}

	static int taskProgress(Player player, int kind) {
		return kind == 1 ? player.pveWins : kind == 2 ? player.pvpWin : kind == 3 ? player.signInCount : player.cars.size();
	}

	/** Held players by score, then level, then user id. */
	static List<Player> ranked() {
		List<Player> list = new ArrayList<Player>(players.values());
		Collections.sort(list, new Comparator<Player>() {
			@Override
			public int compare(Player a, Player b) {
				if (a.score != b.score) {
					return b.score - a.score;
				}
				if (a.level != b.level) {
					return b.level - a.level;
				}
				return a.userId - b.userId;
			}
		});
		return list;
	}

	/** A held player as the client's RaceConfig (a rank list entry or a rival). */
	static JSONObject raceConfig(Player player, int rank) throws JSONException {
		return new JSONObject().put("id", player.userId).put("name", player.nickname).put("level", player.level)
				.put("score", player.score).put("power", carPower(player.mainCar, player.cars.get(player.mainCar)))
				.put("carId", player.mainCar).put("headId", player.avatar).put("result", rank).put("status", 0)
				.put("rivalRatio", 1.0).put("rivalScore", player.score).put("accelValue", raceAcceleration(player.mainCar))
				.put("speedValue", raceSpeed(player.mainCar, player.cars.get(player.mainCar)));
	}

	/** The player as the client's PlayerData; masters (the PVP wins) over 10 is the master group. */
	static JSONObject playerJson(Player player) throws JSONException {
		JSONArray owned = new JSONArray();
		for (int i = 0; i < 20; i++) {
			owned.put(player.cars.containsKey(i));
		}
		int power = carPower(player.mainCar, player.cars.get(player.mainCar));
		return new JSONObject().put("userId", player.userId).put("account", player.account).put("nickname", player.nickname)
				.put("avatar", player.avatar).put("gold", player.gold).put("diamond", player.diamond).put("level", player.level)
				.put("experience", player.experience).put("expMax", player.expMax).put("strength", player.strength)
				.put("energyMax", player.energyMax).put("power", power).put("maxPower", power)
				.put("selectedCar", player.currentCar).put("pvpWin", player.pvpWin).put("masters", player.pvpWin).put("ownedCars", owned)
				.put("rankLevel", ranked().indexOf(player) + 1).put("points", player.score).put("credits", player.grandPrix < 0 ? 0 : player.grandPrix);
	}

	static JSONArray userCarsJson(Player player) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < CAR_COUNT; i++) {
			Integer level = player.cars.get(i);
			list.put(new JSONObject().put("carId", i).put("level", level == null ? 1 : level).put("price", carCoins(i))
					.put("owned", level != null));
		}
		return list;
	}

	static JSONArray tasksJson(Player player) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < TASKS.length; i++) {
			int progress = Math.min(taskProgress(player, TASKS[i][1]), TASKS[i][2]);
			JSONObject definition = new JSONObject().put("id", TASKS[i][0]).put("title", TASK_TITLES[i]).put("type", TASKS[i][1])
					.put("target", TASKS[i][2]).put("period", 0)
					.put("rewards", new JSONArray().put(new JSONObject().put("type", 3).put("value", String.valueOf(TASKS[i][3]))));
			int state = player.claimedTasks.contains(TASKS[i][0]) ? 1 : progress >= TASKS[i][2] ? 2 : 0;
			list.put(new JSONObject().put("definition", definition).put("progress", progress).put("state", state));
		}
		return list;
	}

	/** The player's bought items as RewardItem entries (type 6 item, itemId, count). */
	static JSONArray propsJson(Player player) throws JSONException {
		JSONArray list = new JSONArray();
		for (Map.Entry<Integer, Integer> prop : player.props.entrySet()) {
			list.put(new JSONObject().put("type", 6).put("itemId", prop.getKey()).put("name", PROP_NAMES[prop.getKey() % 3])
					.put("count", prop.getValue()));
		}
		return list;
	}

	static final String[] PROP_NAMES = { "导弹", "闪电", "加速" };

	// The catalogs. Car i (0 to 10) and track i + 1 (index i, 0 to 49) grow with i; the client's
	// DataManager reads 50 tracks, and every tenth one (index 9, 19, ...) carries a gift text.

	/** Top speed shown, km/h. */
	static int carSpeed(int carId) {
		return 160 + 8 * carId;
	}

	/** Seconds from 0 to 100 km/h, shown. */
	static double carAcceleration(int carId) {
		return 6.0 - 0.2 * carId;
	}

	/** Top speed in the race's own units (the client starts a race at 5.0 when it has none). */
	static double raceSpeed(int carId, Integer level) {
		return 5.0 + 0.1 * carId + 0.05 * ((level == null ? 1 : level) - 1);
	}

	/** Acceleration in the race's own units (the client's default is 0.08). */
	static double raceAcceleration(int carId) {
		return 0.08 + 0.002 * carId;
	}

	static int carDiamonds(int carId) {
		return carId == STARTER_CAR ? 0 : 20 + 30 * carId;
	}

	static int carCoins(int carId) {
		return 100 * carDiamonds(carId);
	}

	static int carPower(int carId, Integer level) {
		return 100 + 40 * carId + 10 * ((level == null ? 1 : level) - 1);
	}

	static int trackPower(int index) {
		return 80 + 20 * index;
	}

	static int trackAi(int index) {
		return 5;
	}

	static double trackNpcSpeed(int index) {
		return 0.8 + 0.004 * index;
	}

	static int trackReward(int index, int place) {
		return place == 1 ? 300 + 20 * index : place == 2 ? 200 + 15 * index : 100 + 10 * index;
	}

	/** Per stage in a chapter: 0 race, 1 time attack, 2 elimination, 3 collision, 4 first place. */
	static final int[] STAGE_MODES = { 0, 0, 1, 0, 2, 0, 3, 4, 0, 0 };

	/** The catalogs under the keys the client stores: carList, trackList (100, one a stage) and propsList. */
	static JSONObject catalogs() throws JSONException {
		JSONArray cars = new JSONArray();
		for (int i = 0; i < CAR_COUNT; i++) {
			cars.put(new JSONObject().put("carId", i).put("maxSpeed", carSpeed(i)).put("quality", 1 + i / 4)
					.put("acceleration", carAcceleration(i)).put("manipulation", 60 + 3 * i).put("competitiveForce", carPower(i, 1))
					.put("masonry", carDiamonds(i)).put("gold", carCoins(i)).put("level", 1).put("name", "赛车" + (i + 1))
					.put("desc", "").put("earthquake", 0).put("shortName", "C" + (i + 1)));
		}
		JSONArray tracks = new JSONArray();
		for (int i = 0; i < TRACK_COUNT; i++) {
			tracks.put(new JSONObject().put("trackId", i + 1).put("trackType", i / 10).put("trackTimes", 0)
					.put("competitiveForce", trackPower(i)).put("experience", 10 + 2 * i).put("firstReward", trackReward(i, 1))
					.put("secondReward", trackReward(i, 2)).put("thirdReward", trackReward(i, 3)).put("goldReward", 50 + 5 * i)
					.put("weather", i % 2).put("startPoint", 0).put("sign", 0)
					.put("giftDesc", i % 10 == 9 ? "通关第" + (i / 10 + 1) + "章送大礼包" : "").put("trackName", "赛道" + (i + 1))
					.put("circleNum", 2 + i % 2).put("speedNum", trackAi(i)).put("mapId", i % 10).put("registration", i % CAR_COUNT)
					.put("trackGameType", STAGE_MODES[i % 10]).put("time1", 120).put("oneStar1", 110).put("twoStar1", 90)
					.put("threeStar1", 70).put("addTime1", 10).put("addScore1", -3).put("checkpoint1", 3).put("initTime3", 90)
					.put("oneStar3", 10).put("twoStar3", 20).put("threeStar3", 30).put("npcDistanceMin", 20)
					.put("npcDistanceMax", 80).put("npcSpeed", trackNpcSpeed(i)));
		}
		JSONArray props = new JSONArray();
		for (int i = 0; i < PROP_NAMES.length; i++) {
			props.put(new JSONObject().put("propsId", i).put("skillType", i).put("price", 200 + 100 * i).put("name", PROP_NAMES[i])
					.put("describe", PROP_NAMES[i]));
		}
		return new JSONObject().put("carList", cars).put("trackList", tracks).put("propsList", props);
	}

	/** The promotions: 10 phone number, 11 offer (price in yuan), 12 match; open for a week from now. */
	static JSONArray activities() {
		long end = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
		JSONArray list = new JSONArray();
		try {
			list.put(new JSONObject().put("id", 1).put("type", 10).put("content", "留下手机号，赢取话费").put("extendedField", "10")
					.put("isOpen", 1).put("endDate", end).put("count", phones.size()).put("g1", ""));
			list.put(new JSONObject().put("id", 2).put("type", 11).put("content", "限时礼包").put("extendedField", "6")
					.put("isOpen", 1).put("endDate", end).put("count", 1).put("g1", ""));
			list.put(new JSONObject().put("id", 3).put("type", 12).put("content", "周末排位赛").put("extendedField", "")
					.put("isOpen", 1).put("endDate", end).put("count", players.size()).put("g1", ""));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}
}
