/*
 * One lazily made instance holds the settings given to initialize and the activities found so far.
 * initialize must run before load, which passes those settings and the server URL to the SDK with
 * a callback bound to this instance. getActivity only reads the map, so it returns null for a type
 * not yet loaded or not listed.
 */
package com.jallatro.promo;

import android.content.Context;

import com.game.net.GameManager;
import com.ruolian.doAction.activity.GameActivityHolidayAction;
import com.ruolian.pojo.activity.GameActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The promotions the server lists, by activity type (10 phone, 11 buy, 12 match). load asks the
 * ruolian SDK for them; ActivityListCallback fills activities.
 */
public final class PromoRepository {
	static PromoRepository instance;
	Map<Integer, GameActivity> activities = new HashMap<Integer, GameActivity>();
	Context context;
	String channelId;
	int productId;
	String appId;
	String version;

	public static PromoRepository getInstance() {
		if (instance == null) {
			instance = new PromoRepository();
		}
		return instance;
	}

	public final void initialize(Context context, String channelId, int productId, String appId, String version) {
		this.context = context;
		this.channelId = channelId;
		this.productId = productId;
		this.appId = appId;
		this.version = version;
	}

	public final void load() {
		GameActivityHolidayAction.getActivities(GameManager.serverUrl, channelId, productId, appId, version,
				new ActivityListCallback(this));
	}

	public final GameActivity getActivity(int type) {
		return activities.get(type);
	}

	/**
	 * Static, so it reads none of the initialized fields and takes its settings as arguments
	 * instead.
	 */
	public static void submitPhone(String phone, String channelId, int productId, String appId) {
		GameActivityHolidayAction.submitPhone(GameManager.serverUrl, phone, channelId, productId, appId);
	}
}
