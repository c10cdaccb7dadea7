/*
 * A ResponseMessage that reads the result's description and turns its rewards array into
 * RewardItem objects; getRewards builds a new list on each call, and a missing rewards key gives
 * an empty list.
 */
package com.norvotia.message.reward;

import com.norvotia.message.ResponseMessage;
import com.game.net.model.RewardItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class RewardMessage extends ResponseMessage {
	public RewardMessage(final JSONObject reply) {
		super(reply);
	}

	public final String getDescription() {
		return getResult().optString("description");
	}

	/**
	 * Each entry of "rewards" is {"type", "target", "index", "value"}.
	 */
	public final List getRewards() {
		final List rewards = new ArrayList();
		final JSONArray array = getResult().optJSONArray("rewards");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each element must be a JSON object; a non-object makes entry null and the setter
			// calls below throw.
			final JSONObject entry = array.optJSONObject(i);
			final RewardItem reward = new RewardItem();
			reward.setType(entry.optInt("type"));
			reward.setTarget(entry.optInt("target"));
			reward.setIndex(entry.optInt("index"));
			// value is read as text, so a numeric 5000 in the reply arrives as "5000".
			reward.setValue(entry.optString("value"));
			rewards.add(reward);
		}
		return rewards;
	}
}
