/*
 * A lazily created singleton that builds request objects from the current player and car state,
 * passes them to a ReconnectHandler, and routes callback registrations to per-feature handler
 * singletons. init must run first: it captures the app context, indexes CarModel values by id,
 * fills the special id list, takes the sender and records the start time, then starts analytics
 * and network sync when enabled and online. Many send methods read player fields, so setPlayer
 * must have supplied a player; sendLogout and leaveRoom clear it and the shared managers.
 */
package com.game.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.game.analytics.AnalyticsTracker;
import com.jallatro.car3d4.EventReporter;
import com.game.analytics.session.SessionIdGenerator;
import com.game.callback.account.AccountCallback;
import com.game.callback.account.LoginCallback;
import com.game.callback.account.RegisterCallback;
import com.game.callback.chat.ChatCallback;
import com.game.callback.device.DeviceCallback;
import com.game.callback.garage.CarSetupCallback;
import com.game.callback.garage.GarageCallback;
import com.game.callback.message.MessageCallback;
import com.game.callback.notice.NoticeCallback;
import com.game.callback.profile.ProfileCallback;
import com.game.callback.pvp.BattleCallback;
import com.game.callback.pvp.BattleEndCallback;
import com.game.callback.pvp.DailyLoginCallback;
import com.game.callback.pvp.KingRankingCallback;
import com.game.callback.pvp.LoginRewardCallback;
import com.game.callback.pvp.MatchCallback;
import com.game.callback.pvp.PvpCallback;
import com.game.callback.pvp.PvpStartCallback;
import com.game.callback.pvp.TopRankingCallback;
import com.game.callback.record.MatchRecordCallback;
import com.game.callback.record.RecordCallback;
import com.game.callback.shop.BuyCarCallback;
import com.game.callback.shop.ShopCallback;
import com.game.callback.system.SystemCallback;
import com.game.callback.user.LoginResultCallback;
import com.game.callback.user.LoginSuccessCallback;
import com.game.callback.user.LogoutCallback;
import com.game.callback.user.NameCallback;
import com.game.callback.user.StaminaCallback;
import com.game.callback.user.TaskCallback;
import com.game.callback.user.UserCallback;
import com.game.callback.user.UserDataCallback;
import com.game.callback.user.UserInfoCallback;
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
import com.game.net.core.error.ErrorHandler;
import com.game.net.listener.account.DisconnectListener;
import com.game.net.listener.account.ProfileListener;
import com.game.net.listener.bonus.BonuspageListener;
import com.game.net.listener.error.NetworkListener;
import com.game.net.listener.ready.ReadyListener;
import com.game.net.listener.record.DataListener;
import com.game.net.listener.reload.ReloadListener;
import com.game.net.listener.status.ValueListener;
import com.norvotia.callback.exchange.ExchangeListener;
import com.norvotia.callback.fight.FightCallback;
import com.norvotia.callback.list.ListCallback;
import com.norvotia.callback.notice.PromptCallback;
import com.norvotia.callback.notice.SignInCallback;
import com.norvotia.callback.pve.PveCallback;
import com.norvotia.callback.redeem.ExchangeCallback;
import com.norvotia.callback.result.ResultCallback;
import com.norvotia.callback.system.PayPopupCallback;
import com.norvotia.exchange.ExchangeResponseHandler;
import com.norvotia.reward.RewardResponseHandler;
import com.game.manager.CacheManager;
import com.game.manager.CarManager;
import com.game.items.ItemInventory;
import com.game.manager.NetworkSyncManager;
import com.game.manager.PropManager;
import com.game.manager.RaceManager;
import com.game.manager.TaskManager;
import com.game.manager.offline.OfflineDataManager;
import com.game.manager.offline.OfflineSyncManager;
import com.game.model.PlayerData;
import com.game.model.car.CarItem;
import com.game.model.car.UserCar;
import com.game.model.race.RaceConfig;
import com.game.net.ReconnectHandler;
import com.game.request.CarModel;
import com.game.request.account.AccountEventRequest;
import com.game.request.account.AuthRequest;
import com.game.request.account.FeedbackRequest;
import com.game.request.account.GameScoreRequest;
import com.game.request.account.LoginRequest;
import com.game.request.chat.ChatRequest;
import com.game.request.device.DeviceStatRequest;
import com.game.request.garage.CarSetupRequest;
import com.game.request.message.NoticeRequest;
import com.game.request.profile.PlayerStatusRequest;
import com.game.request.pvp.CarStateRequest;
import com.game.request.pvp.GameStatRequest;
import com.game.request.pvp.RankSyncRequest;
import com.game.request.pvp.ReadyRequest;
import com.game.request.record.MatchRecordRequest;
import com.game.request.record.TimedRecordRequest;
import com.game.request.shop.BuyCarRequest;
import com.game.request.shop.CarUpdateRequest;
import com.game.request.shop.LevelRequest;
import com.game.request.system.HeartbeatRequest;
import com.game.request.user.LogoutRequest;
import com.game.request.user.NameUpdateRequest;
import com.game.request.user.RankQueryRequest;
import com.game.request.user.RespawnRequest;
import com.game.request.user.SignalRequest;
import com.game.request.user.TaskUpdateRequest;
import com.game.weaknet.WeakNetManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GameNetManager {
	private static GameNetManager instance = null;
	/**
	 * Read only inside init, so changing it after init has no effect on whether analytics was
	 * started.
	 */
	public static boolean trackingEnabled = true;
	/**
	 * Null until init copies MainActivity.appContext; isNetworkConnected and the device id lookups
	 * depend on it.
	 */
	private Context context = null;
	/**
	 * Maps each CarModel's id to the model and is filled by init; a later model with an equal id
	 * replaces an earlier one.
	 */
	private Map carsById = new HashMap();
	/**
	 * Starts at 0 and is only advanced by nextSequence.
	 */
	private int sequence;
	/**
	 * Set by setPlayer and cleared by sendLogout and leaveRoom; many send methods dereference it
	 * without a null check.
	 */
	private PlayerData player = null;
	/**
	 * Obtained from ReconnectHandler.get() in init, and every send method passes its request here,
	 * so calling any of them before init throws NullPointerException.
	 */
	private ReconnectHandler sender = null;
	private String token = null;
	/**
	 * A plain code kept for other callers through setState and getState; it starts at 0 and
	 * nothing in this class interprets it.
	 */
	private int state = 0;
	// seconds since midnight at init time
	private int startSeconds;
	/**
	 * Holds Integer ids added by init; before init it is empty, so isSpecialId reports every id as
	 * not special.
	 */
	private List specialIds = new ArrayList();

	/**
	 * Creates the instance on the first call only and does not initialise it, so callers still
	 * have to call init once.
	 */
	public static GameNetManager getInstance() {
		if (instance == null) {
			instance = new GameNetManager();
		}
		return instance;
	}

	/**
	 * Forwards analytics events unchanged to the EventReporter singleton; it needs neither init
	 * nor a player.
	 */
	public static void sendEvent(final int eventType, final int paramA, final String paramB, final int paramC, final String paramD) {
		EventReporter.getInstance().send(eventType, paramA, paramB, paramC, paramD);
	}

	/**
	 * Each registerListener overload forwards to the handler singleton for its callback type, and
	 * Java picks the overload from the argument's static type. Several types share one handler;
	 * for example, DailyLoginCallback, LoginRewardCallback, ReloadListener and SignInCallback all
	 * go to LoginRewardHandler. An object implementing two of these interfaces must be cast to
	 * choose an overload, or the call does not compile.
	 */
	public static void registerListener(final NoticeCallback listener) {
		NoticeHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final SystemCallback listener) {
		SystemHandler.getInstance().registerListener(listener);
	}

	/**
	 * BuyCarCallback and MessageCallback are handed to handleExchange and handleReward on their
	 * handlers rather than to a registerListener method.
	 */
	public static void registerListener(final BuyCarCallback listener) {
		BuyCarHandler.getInstance().handleExchange(listener);
	}

	public static void registerListener(final ShopCallback listener) {
		ShopHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final MessageCallback listener) {
		MessageHandler.getInstance().handleReward(listener);
	}

	public static void registerListener(final ProfileCallback listener) {
		ProfileHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final BattleCallback listener) {
		BattleHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final PvpCallback listener) {
		PvpHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final DailyLoginCallback listener) {
		LoginRewardHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final LoginRewardCallback listener) {
		LoginRewardHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final KingRankingCallback listener) {
		RankingHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final TopRankingCallback listener) {
		RankingHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final PvpStartCallback listener) {
		PvpStartHandler.getInstance().registerListener(listener);
	}

	/**
	 * BattleCallback, BattleEndCallback and FightCallback are all routed to BattleHandler's
	 * registerListener overloads.
	 */
	public static void registerListener(final BattleEndCallback listener) {
		BattleHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final MatchCallback listener) {
		MatchHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ChatCallback listener) {
		ChatHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final GarageCallback listener) {
		GarageHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final CarSetupCallback listener) {
		CarSetupHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final AccountCallback listener) {
		AccountHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final LoginCallback listener) {
		LoginHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final RegisterCallback listener) {
		RegisterHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final DeviceCallback listener) {
		DeviceHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final RecordCallback listener) {
		RecordHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final MatchRecordCallback listener) {
		MatchRecordHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final StaminaCallback listener) {
		StaminaHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final UserCallback listener) {
		UserHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final NameCallback listener) {
		NameHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final UserInfoCallback listener) {
		UserInfoHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final LoginResultCallback listener) {
		LoginResultHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final LoginSuccessCallback listener) {
		LoginSuccessHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final LogoutCallback listener) {
		LogoutHandler.getInstance().registerListener(listener);
	}

	/**
	 * UserDataCallback shares UserInfoHandler with UserInfoCallback.
	 */
	public static void registerListener(final UserDataCallback listener) {
		UserInfoHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final TaskCallback listener) {
		TaskHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final PveCallback listener) {
		MatchRecordHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final DataListener listener) {
		RecordHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ProfileListener listener) {
		NameHandler.getInstance().registerListener(listener);
	}

	/**
	 * NetworkListener and DisconnectListener both go to ErrorHandler, but through two different
	 * setters.
	 */
	public static void registerListener(final NetworkListener listener) {
		ErrorHandler.getInstance().setListener(listener);
	}

	public static void registerListener(final DisconnectListener listener) {
		ErrorHandler.getInstance().setDisconnectListener(listener);
	}

	public static void registerListener(final ValueListener listener) {
		SystemHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ReloadListener listener) {
		LoginRewardHandler.getInstance().registerListener(listener);
	}

	/**
	 * ExchangeListener goes to ExchangeResponseHandler, while ExchangeCallback goes to
	 * RewardResponseHandler.
	 */
	public static void registerListener(final ExchangeListener listener) {
		ExchangeResponseHandler.getInstance().setListener(listener);
	}

	public static void registerListener(final PromptCallback listener) {
		NoticeHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ExchangeCallback listener) {
		RewardResponseHandler.getInstance().setListener(listener);
	}

	public static void registerListener(final FightCallback listener) {
		BattleHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final PayPopupCallback listener) {
		SystemHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final SignInCallback listener) {
		LoginRewardHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ListCallback listener) {
		MatchHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ResultCallback listener) {
		RankingHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final BonuspageListener listener) {
		CarSetupHandler.getInstance().registerListener(listener);
	}

	public static void registerListener(final ReadyListener listener) {
		MatchRecordHandler.getInstance().registerListener(listener);
	}

	/**
	 * Each call triggers SessionIdGenerator.generate first and only then reads the generator's id.
	 */
	public static String getSessionId() {
		SessionIdGenerator.generate();
		return SessionIdGenerator.getId();
	}

	/**
	 * Looks up the map filled by init and returns null for an id with no CarModel or when called
	 * before init.
	 */
	public final CarModel getCar(final int carId) {
		return (CarModel) this.carsById.get(carId);
	}

	/**
	 * Builds a device statistic tagged with the device id and the player's user id, so a player
	 * must be set.
	 */
	public final void sendDeviceStat(final int type, final int value) {
		final DeviceStatRequest request = new DeviceStatRequest();
		final String deviceId = DeviceUtil.getDeviceId(this.context);
		// When DeviceUtil gives null or a blank id, a fresh random UUID with its hyphens removed
		// (32 hex characters) is used, so such a device sends a different id on each call.
		request.setDeviceId(deviceId == null || deviceId.trim().length() == 0 ? UUID.randomUUID().toString().replace("-", "") : deviceId);
		request.setType(type);
		request.setValue(value);
		request.setUserId(this.player.getUserId());
		this.sender.send(request);
	}

	/**
	 * Sends an account event keyed only by device id with the sub-type fixed at 0; it does not
	 * read the player, so it works before setPlayer.
	 */
	public final void sendAccountEvent(final int type, final int reserved, final int value) {
		final AccountEventRequest request = new AccountEventRequest();
		request.setDeviceId(DeviceUtil.getDeviceId(this.context));
		request.setType(type);
		request.setSubType(0);
		request.setValue(value);
		this.sender.send(request);
	}

	/**
	 * Copies every part value into one CarSetupRequest under the current player's user id and
	 * sends them together.
	 */
	public final void sendCarSetup(final int slot, final int carId, final int engine, final int turbo, final int tires, final int brakes, final int suspension, final int gearbox, final int nitro, final int body, final int spoiler, final int wheels, final int paint, final int decal, final String plate) {
		final CarSetupRequest request = new CarSetupRequest();
		request.setUserId(this.player.getUserId());
		request.setCarId(carId);
		request.setEngine(engine);
		request.setTurbo(turbo);
		request.setTires(tires);
		request.setBrakes(brakes);
		request.setSuspension(suspension);
		request.setGearbox(gearbox);
		request.setNitro(nitro);
		request.setBody(body);
		request.setSpoiler(spoiler);
		request.setWheels(wheels);
		request.setPaint(paint);
		request.setDecal(decal);
		request.setPlate(plate);
		this.sender.send(request);
	}

	/**
	 * Sends a record with mode fixed at 0; goldScore travels as a long, so it is not narrowed to
	 * int on the way.
	 */
	public final void sendTimedRecord(final int mapId, final long goldScore, final int rank, final int reward, final boolean best) {
		final TimedRecordRequest request = new TimedRecordRequest();
		request.setUserId(this.player.getUserId());
		request.setMode(0);
		request.setMapId(mapId);
		request.setGoldScore(goldScore);
		request.setRank(rank);
		request.setReward(reward);
		request.setBest(best);
		this.sender.send(request);
	}

	/**
	 * Attaches both the player's user id and account to the notice, so a player must be set.
	 */
	public final void sendNotice(final int subType, final String content) {
		final NoticeRequest request = new NoticeRequest();
		request.setType(subType);
		request.setContent(content);
		request.setUserId(this.player.getUserId());
		request.setAccount(this.player.getAccount());
		this.sender.send(request);
	}

	/**
	 * First updates the local RaceConfig for carId when RaceManager has one (status 1 when
	 * enabled, 2 otherwise), then reports the change. getCurrentCar is dereferenced without a
	 * check, so a current car must exist.
	 */
	public final void sendCarState(final int carId, final boolean enabled) {
		final RaceConfig race = RaceManager.getInstance().getRace(carId);
		if (race != null) {
			if (enabled) {
				race.setStatus(1);
			} else {
				race.setStatus(2);
			}
		}
		final int currentCarId = CarManager.getInstance().getCurrentCar().getCarId();
		final RaceConfig currentRace = RaceManager.getInstance().getCurrentRace();
		// Falls back to the current car's id when no race is active; for example, current car 7
		// with no current race gives raceCarId 7.
		final int raceCarId = currentRace != null ? currentRace.getCarId() : currentCarId;
		final CarStateRequest request = new CarStateRequest();
		request.setCarId(carId);
		request.setUserId(this.player.getUserId());
		// Encodes the flag as 1 for enabled and 0 for disabled.
		request.setEnabled(!enabled ? 0 : 1);
		request.setCurrentCarId(currentCarId);
		request.setRaceCarId(raceCarId);
		this.sender.send(request);
	}

	/**
	 * Performs the same local status update and request as sendCarState, except that the request
	 * also carries type 2.
	 */
	public final void sendCarStateWithType(final int carId, final boolean enabled, final int type) {
		final RaceConfig race = RaceManager.getInstance().getRace(carId);
		if (race != null) {
			if (enabled) {
				race.setStatus(1);
			} else {
				race.setStatus(2);
			}
		}
		final int currentCarId = CarManager.getInstance().getCurrentCar().getCarId();
		final RaceConfig currentRace = RaceManager.getInstance().getCurrentRace();
		final int raceCarId = currentRace != null ? currentRace.getCarId() : currentCarId;
		final CarStateRequest request = new CarStateRequest();
		request.setCarId(carId);
		request.setUserId(this.player.getUserId());
		request.setType(2);
		request.setEnabled(!enabled ? 0 : 1);
		request.setCurrentCarId(currentCarId);
		request.setRaceCarId(raceCarId);
		this.sender.send(request);
	}

	/**
	 * Keeps only the first player given: while one is held, later calls are ignored, so switching
	 * accounts needs sendLogout or leaveRoom to clear it first.
	 */
	public final void setPlayer(final PlayerData player) {
		if (this.player == null) {
			this.player = player;
		}
	}

	/**
	 * Works without a player by sending the literal account "no" in that case, but it still needs
	 * init for the sender.
	 */
	public final void sendLogin(final String loginType) {
		final LoginRequest request = new LoginRequest();
		request.setAccount(this.player != null ? this.player.getAccount() : "no");
		request.setOnline(true);
		request.setLoginType(loginType);
		this.sender.send(request);
	}

	public final void sendChat(final String contents, final int channel) {
		final ChatRequest request = new ChatRequest();
		request.setChannel(channel);
		request.setContent(contents);
		request.setUserId(this.player.getUserId());
		this.sender.send(request);
	}

	/**
	 * Sends only the task fields with no user id, so it does not need a player.
	 */
	public final void sendTaskUpdate(final String taskId, final int progress, final String status) {
		final TaskUpdateRequest request = new TaskUpdateRequest();
		request.setTaskId(taskId);
		request.setProgress(progress);
		request.setStatus(status);
		this.sender.send(request);
	}

	/**
	 * Uses post-increment, so the first call returns 0 and the next returns 1; after
	 * Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
	 */
	public final int nextSequence() {
		return this.sequence++;
	}

	/**
	 * Reports a match result as a MatchRecordRequest with mode 0, the match id as record id and
	 * the result code as value.
	 */
	public final void sendMatchRecord(final int matchId, final int resultCode) {
		final MatchRecordRequest request = new MatchRecordRequest();
		request.setUserId(this.player.getUserId());
		request.setMode(0);
		request.setRecordId(matchId);
		request.setValue(resultCode);
		this.sender.send(request);
	}

	/**
	 * Like sendLogin, it falls back to account "no" without a player, and in that case the level
	 * is left unset.
	 */
	public final void sendAuth(final String authType) {
		final AuthRequest request = new AuthRequest();
		request.setAccount(this.player != null ? this.player.getAccount() : "no");
		request.setOnline(true);
		request.setAuthType(authType);
		if (this.player != null) {
			request.setLevel(this.player.getLevel());
		}
		this.sender.send(request);
	}

	/**
	 * Needs no player, since only the rank type and id are sent.
	 */
	public final void sendRankQuery(final String rankType, final int rankId) {
		final RankQueryRequest request = new RankQueryRequest();
		request.setRankType(rankType);
		request.setRankId(rankId);
		this.sender.send(request);
	}

	public final void sendNameUpdate(final String name, final int type, final String extra) {
		final NameUpdateRequest request = new NameUpdateRequest();
		request.setUserId(this.player.getUserId());
		request.setName(name);
		request.setType(type);
		request.setExtra(extra);
		this.sender.send(request);
	}

	/**
	 * The int is boxed to Integer and List.contains compares with equals, so 88 matches the
	 * Integer 88 added by init.
	 */
	public final boolean isSpecialId(final int id) {
		return this.specialIds.contains(id);
	}

	/**
	 * Null before init.
	 */
	public final Context getContext() {
		return this.context;
	}

	public final void setState(final int stateCode) {
		this.state = stateCode;
	}

	/**
	 * Reports state and speed with the current car's id and level; without a current car, both are
	 * sent as 0.
	 */
	public final void sendGameStat(final int state, final int mySpeed) {
		int carLevel = 0;
		final GameStatRequest request = new GameStatRequest();
		request.setState(state);
		request.setUserId(this.player.getUserId());
		request.setSpeed(mySpeed);
		final UserCar car = CarManager.getInstance().getCurrentCar();
		int carId;
		if (car != null) {
			carId = car.getCarId();
			carLevel = car.getLevel();
		} else {
			carId = 0;
		}
		request.setCarId(carId);
		request.setCarLevel(carLevel);
		this.sender.send(request);
	}

	/**
	 * Uses the player's account when one is set and otherwise a random 32-character UUID string,
	 * so feedback can be sent before login.
	 */
	public final void sendFeedback(final String content) {
		final FeedbackRequest request = new FeedbackRequest();
		final String randomId = UUID.randomUUID().toString().replace("-", "");
		request.setAccount(this.player != null ? this.player.getAccount() : randomId);
		request.setContent(content);
		this.sender.send(request);
	}

	public final void sendLevel(final int newLevel) {
		final LevelRequest request = new LevelRequest();
		request.setUserId(this.player.getUserId());
		request.setLevel(newLevel);
		this.sender.send(request);
	}

	/**
	 * Returns true only when the context yields a ConnectivityManager whose active network is both
	 * connected and in state CONNECTED. Any exception, including the one thrown by a null context
	 * before init, yields false.
	 */
	public final boolean isNetworkConnected() {
		try {
			final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
			if (connectivityManager != null) {
				final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
						&& activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception ignored) {
		}
		return false;
	}

	/**
	 * Null before setPlayer and after sendLogout or leaveRoom; the listeners in this package call
	 * toString on it directly.
	 */
	public final PlayerData getPlayer() {
		return this.player;
	}

	/**
	 * The car catalog (cars_info or the sync reply), in catalog order.
	 */
	public final List<CarItem> getCarList() {
		// Reads from com.game.logic.manager.CarManager, a different class from the imported
		// com.game.manager.CarManager that supplies the current and main cars.
		return com.game.logic.manager.CarManager.getInstance().getCarList();
	}

	/**
	 * Sends a MatchRecordRequest with mode 0, the coin gain as record id and the current car's id
	 * as value; nothing is sent when no current car is selected.
	 */
	public final void sendCoinChange(final int coinGain) {
		final UserCar car = CarManager.getInstance().getCurrentCar();
		if (car != null) {
			final MatchRecordRequest request = new MatchRecordRequest();
			request.setUserId(this.player.getUserId());
			request.setMode(0);
			request.setRecordId(coinGain);
			request.setValue(car.getCarId());
			this.sender.send(request);
		}
	}

	public final int getState() {
		return this.state;
	}

	/**
	 * Sends the visibility value as given, together with the player's user id.
	 */
	public final void sendSignal(final int playerVisible) {
		final SignalRequest request = new SignalRequest();
		request.setUserId(this.player.getUserId());
		request.setVisible(playerVisible);
		this.sender.send(request);
	}

	/**
	 * Must run before any send method. It returns the static instance, so getInstance().init()
	 * hands back the same object that getInstance created.
	 */
	public final GameNetManager init() {
		this.context = MainActivity.appContext;
		for (final CarModel model : CarModel.values()) {
			// Keyed by each model's id so that getCar can fetch a model directly.
			this.carsById.put(model.getId(), model);
		}
		this.specialIds.add(Integer.valueOf(88));
		this.specialIds.add(Integer.valueOf(89));
		this.specialIds.add(Integer.valueOf(90));
		this.specialIds.add(Integer.valueOf(15));
		this.specialIds.add(Integer.valueOf(3));
		this.specialIds.add(Integer.valueOf(62));
		this.specialIds.add(Integer.valueOf(58));
		this.specialIds.add(Integer.valueOf(86));
		this.specialIds.add(Integer.valueOf(61));
		this.specialIds.add(Integer.valueOf(87));
		this.specialIds.add(Integer.valueOf(105));
		this.specialIds.add(Integer.valueOf(20));
		this.specialIds.add(Integer.valueOf(91));
		this.specialIds.add(Integer.valueOf(92));
		this.specialIds.add(Integer.valueOf(93));
		this.specialIds.add(Integer.valueOf(104));
		this.specialIds.add(Integer.valueOf(60));
		this.sender = ReconnectHandler.get();
		final Calendar calendar = Calendar.getInstance();
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		final int minute = calendar.get(Calendar.MINUTE);
		// At 14:05:09, for example, this gives 9 + 14*3600 + 5*60 = 50709.
		this.startSeconds = calendar.get(Calendar.SECOND) + (hour * 3600 + minute * 60);
		// Analytics is started only if trackingEnabled is true at this moment.
		if (trackingEnabled) {
			AnalyticsTracker.getInstance().start();
		}
		// Network sync is started only if the device is online during init; nothing else in this
		// class starts it.
		if (this.isNetworkConnected()) {
			NetworkSyncManager.getInstance().start();
		}
		return instance;
	}

	/**
	 * Sends a level score keyed by device id without needing a player.
	 */
	public final void sendGameScore(final int levelId) {
		final GameScoreRequest request = new GameScoreRequest();
		request.setDeviceId(DeviceUtil.getDeviceId(this.context));
		request.setLevelId(levelId);
		this.sender.send(request);
	}

	/**
	 * The logout request is built while the player is still set. Then the shared managers and the
	 * offline and weak-network state are cleared, and the player is nulled last so that setPlayer
	 * will accept the next one.
	 */
	public final void sendLogout() {
		final LogoutRequest request = new LogoutRequest();
		request.setUserId(this.player.getUserId());
		this.sender.send(request);
		System.out.println("退出弱联网--");
		stopModules();
		OfflineDataManager.getInstance().clear();
		OfflineSyncManager.getInstance().stop();
		WeakNetManager.getInstance().stop();
		this.player = null;
	}

	/**
	 * Sends the same logout request and clears the same managers as sendLogout, but leaves offline
	 * data, offline sync and weak-network mode untouched.
	 */
	public final void leaveRoom() {
		final LogoutRequest request = new LogoutRequest();
		request.setUserId(this.player.getUserId());
		this.sender.send(request);
		stopModules();
		this.player = null;
	}

	/**
	 * Clears the car, race, cache, task, prop, item and data-layer game state singletons so that
	 * no data from the previous player survives.
	 */
	private static void stopModules() {
		CarManager.getInstance().clear();
		RaceManager.getInstance().clear();
		CacheManager.getInstance().clear();
		TaskManager.getInstance().clear();
		PropManager.getInstance().clear();
		com.jallatro.data.GameState.getInstance().clear();
		TaskManager.getInstance().clear();
		ItemInventory.getInstance().clear();
	}

	public final void sendHeartbeat() {
		final HeartbeatRequest request = new HeartbeatRequest();
		this.sender.send(request);
	}

	/**
	 * In weak-network mode with a non-empty cache, nothing is sent. The cached list goes straight
	 * to the DailyLoginCallback held by LoginRewardHandler with rewarded false and stamina 0, so a
	 * DailyLoginRewardListener there only closes dialogs and shows the list. Otherwise a snapshot
	 * of the player and cars is sent to the server.
	 */
	public final void syncRankList() {
		int currentCarLevel = 0;
		final List cached = CacheManager.getInstance().getCachedList();
		if (WeakNetManager.getInstance().isEnabled() && cached.size() != 0) {
			// weak-network mode: answer from the local cache instead of the server
			LoginRewardHandler.getInstance().getDailyLoginCallback().onDailyLogin(false, 0, cached);
		} else {
			final RankSyncRequest request = new RankSyncRequest();
			request.setUserId(this.player.getUserId());
			request.setLevel(this.player.getLevel());
			request.setAccount(this.player.getAccount());
			request.setNickname(this.player.getNickname());
			request.setAvatar(this.player.getAvatar());
			request.setGold(this.player.getGold());
			final UserCar mainCar = CarManager.getInstance().getMainCar();
			// getMainCar is dereferenced without a check, so a main car must exist; only the
			// current car may be missing, in which case its id and level are sent as 0.
			request.setMainCarId(mainCar.getCarId());
			request.setMainCarLevel(mainCar.getLevel());
			final UserCar currentCar = CarManager.getInstance().getCurrentCar();
			int currentCarId;
			if (currentCar != null) {
				currentCarId = currentCar.getCarId();
				currentCarLevel = currentCar.getLevel();
			} else {
				currentCarId = 0;
			}
			request.setCurrentCarId(currentCarId);
			request.setCurrentCarLevel(currentCarLevel);
			this.sender.send(request);
		}
	}

	/**
	 * Sends the same player and car snapshot as the online branch of syncRankList, but always to
	 * the server and regardless of weak-network mode.
	 */
	public final void sendPlayerStatus() {
		int currentCarLevel = 0;
		final PlayerStatusRequest request = new PlayerStatusRequest();
		request.setUserId(this.player.getUserId());
		request.setLevel(this.player.getLevel());
		request.setAccount(this.player.getAccount());
		request.setNickname(this.player.getNickname());
		request.setAvatar(this.player.getAvatar());
		request.setGold(this.player.getGold());
		final UserCar mainCar = CarManager.getInstance().getMainCar();
		request.setMainCarId(mainCar.getCarId());
		request.setMainCarLevel(mainCar.getLevel());
		final UserCar currentCar = CarManager.getInstance().getCurrentCar();
		int currentCarId;
		if (currentCar != null) {
			currentCarId = currentCar.getCarId();
			currentCarLevel = currentCar.getLevel();
		} else {
			currentCarId = 0;
		}
		request.setCurrentCarId(currentCarId);
		request.setCurrentCarLevel(currentCarLevel);
		this.sender.send(request);
	}

	/**
	 * Type 1 marks the player ready; sendUnready sends the same request with type 2.
	 */
	public final void sendReady() {
		final ReadyRequest request = new ReadyRequest();
		request.setType(1);
		this.sender.send(request);
	}

	public final void sendUnready() {
		final ReadyRequest request = new ReadyRequest();
		request.setType(2);
		this.sender.send(request);
	}

	/**
	 * Buys the catalog car with diamonds; BuyCarHandler applies a successful reply.
	 */
	public final void sendBuyCar(final int carId) {
		final BuyCarRequest request = new BuyCarRequest();
		request.setUserId(this.player.getUserId());
		request.setCarId(carId);
		// The loop does not stop at a match, so with duplicate ids the last entry's price wins; if
		// no entry matches, no price is set.
		for (final CarItem car : getCarList()) {
			if (car.getCarId() == carId) {
				request.setPrice(car.getMasonry());
			}
		}
		// The player's current diamond balance is sent alongside the price.
		request.setDiamond(this.player.getDiamond());
		this.sender.send(request);
	}

	public final void sendCarUpdate() {
		final CarUpdateRequest request = new CarUpdateRequest();
		final UserCar car = CarManager.getInstance().getCurrentCar();
		// Sends nothing when no current car is selected.
		if (car != null) {
			request.setUserId(this.player.getUserId());
			request.setCarId(car.getCarId());
			this.sender.send(request);
		}
	}

	public final void sendRespawn() {
		// Refreshes the player before reading its user id for the request.
		this.player.refresh();
		final RespawnRequest request = new RespawnRequest();
		request.setUserId(this.player.getUserId());
		this.sender.send(request);
	}
}
