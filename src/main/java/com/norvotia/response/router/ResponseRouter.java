/*
 * Builds a map once, when the class loads, from a reply's "type" string to the singleton handler
 * that takes it; route then parses a reply body and dispatches each reply through that map. Each
 * handler is also keyed by its simple class name. Before calling handle, route wraps the reply in
 * the message class that the chosen handler reads: ExchangeMessage, RewardMessage or the plain
 * ResponseMessage.
 */
package com.norvotia.response.router;

import com.game.handler.account.AccountHandler;
import com.game.handler.account.LoginHandler;
import com.game.handler.account.RegisterHandler;
import com.game.handler.chat.ChatHandler;
import com.game.handler.device.DeviceHandler;
import com.game.handler.garage.CarSetupHandler;
import com.game.handler.garage.GarageHandler;
import com.game.handler.message.MessageHandler;
import com.game.handler.notice.NoticeHandler;
import com.game.handler.profile.ProfileHandler;
import com.game.handler.pvp.BattleHandler;
import com.game.handler.pvp.LoginRewardHandler;
import com.game.handler.pvp.MatchHandler;
import com.game.handler.pvp.PvpHandler;
import com.game.handler.pvp.PvpStartHandler;
import com.game.handler.pvp.RankingHandler;
import com.game.handler.record.MatchRecordHandler;
import com.game.handler.record.RecordHandler;
import com.game.handler.shop.BuyCarHandler;
import com.game.handler.shop.ShopHandler;
import com.game.handler.system.SystemHandler;
import com.game.handler.user.LoginResultHandler;
import com.game.handler.user.LoginSuccessHandler;
import com.game.handler.user.LogoutHandler;
import com.game.handler.user.NameHandler;
import com.game.handler.user.StaminaHandler;
import com.game.handler.user.TaskHandler;
import com.game.handler.user.UserHandler;
import com.game.handler.user.UserInfoHandler;
import com.norvotia.exchange.ExchangeResponseHandler;
import com.norvotia.reward.RewardResponseHandler;

import com.game.net.core.error.ErrorHandler;
import com.norvotia.error.ExchangeException;
import com.norvotia.message.ResponseMessage;
import com.norvotia.message.exchange.ExchangeMessage;
import com.norvotia.message.reward.RewardMessage;
import com.norvotia.response.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each server reply to its handler. A reply body is one JSON object or an array of them; each
 * names in "type" the request it answers, or, for a message the server adds unasked, the handler's
 * class name.
 */
public final class ResponseRouter {
	/**
	 * Created eagerly at class load, so every handler's getInstance runs then, before any reply is
	 * routed.
	 */
	private static ResponseRouter instance = new ResponseRouter();
	/**
	 * Keys are request type names and handler class names, and values are handler singletons; a
	 * later put under the same key replaces the earlier one.
	 */
	private final Map handlers = new HashMap();

	/**
	 * Several request types share one handler: AccountHandler takes four and RankingHandler two.
	 * The map is filled only here, so route only ever reads it.
	 */
	private ResponseRouter() {
		add("TaskUpdateRequest", LoginSuccessHandler.getInstance());
		add("LoginRequest", LoginResultHandler.getInstance());
		add("AuthRequest", AccountHandler.getInstance());
		add("AccountEventRequest", AccountHandler.getInstance());
		add("FeedbackRequest", AccountHandler.getInstance());
		add("GameScoreRequest", AccountHandler.getInstance());
		// A null type registers the handler under its class name alone, here "ChatHandler".
		add(null, ChatHandler.getInstance());
		add("DeviceStatRequest", DeviceHandler.getInstance());
		add("CarSetupRequest", CarSetupHandler.getInstance());
		add("PlayerStatusRequest", ProfileHandler.getInstance());
		add("CarStateRequest", BattleHandler.getInstance());
		add("GameStatRequest", PvpStartHandler.getInstance());
		add("RankSyncRequest", LoginRewardHandler.getInstance());
		add("ChatRequest", MatchHandler.getInstance());
		add("RankQueryRequest", RankingHandler.getInstance());
		add("ReadyRequest", RankingHandler.getInstance());
		add("MatchRecordRequest", MatchRecordHandler.getInstance());
		add("TimedRecordRequest", RecordHandler.getInstance());
		add("SignalRequest", ShopHandler.getInstance());
		add("HeartbeatRequest", SystemHandler.getInstance());
		add("LevelRequest", UserInfoHandler.getInstance());
		add("LogoutRequest", LogoutHandler.getInstance());
		add("NameUpdateRequest", NameHandler.getInstance());
		add("RespawnRequest", StaminaHandler.getInstance());
		add("NoticeRequest", RewardResponseHandler.getInstance());
		add("CarUpdateRequest", ExchangeResponseHandler.getInstance());
		add(null, LoginHandler.getInstance());
		add(null, RegisterHandler.getInstance());
		add(null, GarageHandler.getInstance());
		add(null, MessageHandler.getInstance());
		add(null, NoticeHandler.getInstance());
		add(null, PvpHandler.getInstance());
		add("BuyCarRequest", BuyCarHandler.getInstance());
		add(null, TaskHandler.getInstance());
		add(null, UserHandler.getInstance());
	}

	public static ResponseRouter getInstance() {
		return instance;
	}

	/**
	 * Registering one handler more than once, as AccountHandler is, only rewrites the same
	 * class-name entry with the same object.
	 */
	private void add(final String requestType, final ResponseHandler handler) {
		if (requestType != null) {
			this.handlers.put(requestType, handler);
		}
		this.handlers.put(handler.getClass().getSimpleName(), handler);
	}

	public final ErrorHandler getErrorHandler() {
		return ErrorHandler.getInstance();
	}

	/**
	 * Throws JSONException if the body is not valid JSON or if an array element is not an object;
	 * replies that come before such an element have already been handled.
	 */
	public final void route(final String body) throws JSONException {
		final Object value = new JSONTokener(body).nextValue();
		// A single object is wrapped in a one-element array, so one loop serves both {...} and
		// [{...},{...}].
		final JSONArray replies = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
		for (int i = 0; i < replies.length(); i++) {
			final JSONObject reply = replies.getJSONObject(i);
			// A missing "type" makes optString return "", which matches no key, so that reply is
			// logged and skipped and the rest of the batch still runs.
			final ResponseHandler handler = (ResponseHandler) this.handlers.get(reply.optString("type"));
			if (handler == null) {
				System.err.println("no handler for reply " + reply.optString("type"));
				continue;
			}
			final ResponseMessage message;
			// Identity comparison against the two singletons picks ExchangeMessage or
			// RewardMessage, whose extra getters those handlers read; every other handler gets the
			// base ResponseMessage.
			if (handler == ExchangeResponseHandler.getInstance()) {
				message = new ExchangeMessage(reply);
			} else if (handler == RewardResponseHandler.getInstance()) {
				message = new RewardMessage(reply);
			} else {
				message = new ResponseMessage(reply);
			}
			// An ExchangeException from one handler is printed and the loop moves on to the next
			// reply; unchecked exceptions propagate out of route and stop the loop.
			try {
				handler.handle(message);
			} catch (ExchangeException e) {
				e.printStackTrace();
			}
		}
	}
}
