/*
 * Static hub for the promotional dialogs. The constructor stores the context and a UI handler,
 * then runs PromoInitTask on a new thread to set up the repository. The show methods post
 * AlertTask, BuyTask or MatchTask to that handler once the repository exists, so dialogs are built
 * on the handler's thread. The enabled flags gate those tasks, and the dialogs' buttons clear
 * them.
 */
package com.jallatro.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.game.net.GameNetManager;
import com.ruolian.pojo.activity.GameActivity;
import com.jallatro.race.GameState;

public final class PromoManager {

	static Context context;
	static Handler handler;
	public static PromoManager instance;
	public static GameActivity currentActivity;
	MatchDialog matchActivityDialog;
	PhoneDialog alertActivityDialog;
	public String status = "no";
	public BuyDialog buyActivityDialog;
	/**
	 * Sent along with phone submissions and repository setup.
	 */
	public static int productId = 1028;
	public static boolean alertEnabled;
	public static boolean buyEnabled;
	public static boolean matchEnabled;
	static PromoRepository repository;

	SharedPreferences spf;

	public PromoManager(Context ctx, Handler handler) {
		PromoManager.context = ctx;
		PromoManager.handler = handler;
		instance = this;
		try {
			new Thread(new PromoInitTask(this)).start();
		} catch (Exception e) {
		}
	}

	public static PromoManager getInstance() {
		return instance;
	}

	public static void postToast(String str) {
		try {
			// Posting puts the toast on the handler's thread; failures such as a null handler are
			// printed.
			handler.post(new ToastTask(str));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Starts the match when the network is available
	public static void startGame() {
		// ActivityListCallback sets this flag once any activity has arrived; otherwise only
		// dialogOpen is cleared.
		if (com.jallatro.tools.GameState.bossActive) {
			if (GameNetManager.getInstance().isNetworkConnected()) {
				if (!GameState.quickMode) {
					GameState.nextAction = 20;
					GameState.handler.sendEmptyMessage(1);
				} else {
					GameState.nextAction = 20;
					GameState.requestPvpOpponent();
				}
			} else {
				// Without network, nextScreen 11 is stored before entering state 18.
				GameState.nextScreen = 11;
				GameState.setState(18);
			}
		}
		GameState.dialogOpen = false;
	}

	public final void showAlertDialog() {
		if (repository != null) {
			try {
				handler.post(new AlertTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void setStatus(String statu) {
		status = statu;
	}

	public final void showBuyDialog() {
		if (repository != null) {
			try {
				handler.post(new BuyTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void showMatchDialog() {
		if (repository != null) {
			try {
				handler.post(new MatchTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
