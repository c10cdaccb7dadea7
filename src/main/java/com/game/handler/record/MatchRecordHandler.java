package com.game.handler.record;

import com.game.callback.record.MatchRecordCallback;
import com.game.net.listener.ready.ReadyListener;
import com.norvotia.callback.pve.PveCallback;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;
import org.json.JSONObject;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class MatchRecordHandler extends ResponseHandler {
	private static MatchRecordHandler instance = new MatchRecordHandler();
	private MatchRecordCallback listener;
	private PveCallback pveListener;
	private ReadyListener readyListener;

	public static MatchRecordHandler getInstance() {
		return instance;
	}

	public final void registerListener(final MatchRecordCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final PveCallback listener) {
		this.pveListener = listener;
	}

	public final void registerListener(final ReadyListener listener) {
		this.readyListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// A PVE start carries the speeds; any other reply is a task reward being ready.
		final JSONObject result = response.getResult();
		// A task claim's rewards go to the device's balances and stores, as prizes do.
		if (result.has("rewards")) com.game.lottery.LotteryManager.getInstance().claimAll(response.getBeans("rewards", com.game.net.model.RewardItem.class));
		if (result.has("tasks")) com.game.manager.TaskManager.getInstance().setTasks(response.getBeans("tasks", com.game.net.data.task.TaskEntry.class));
		if (result.has("player")) com.game.data.store.UserPrefs.getInstance().setStrength(result.optJSONObject("player").optInt("strength"));
		if (result.has("speeds")) {
			if (this.pveListener != null) {
				this.pveListener.onPveStart(response.getCode(), response.getMessage(), response.getDoubles("speeds"), result.optDouble("actualSpeed"), result.optDouble("panelSpeed"), result.optInt("belowTrackPower"), response.getDoubles("aiAccelerations"), result.optDouble("acceleration"));
			}
		} else if (this.readyListener != null) {
			this.readyListener.onReady(response.getCode(), response.getError());
		}
	}
}
