/*
 * Reports the result of a reply routed here to the BonuspageListener as its code and error. The
 * two registerListener overloads fill separate fields, chosen by the argument's static type. The
 * CarSetupCallback field is only stored and is not called from handle.
 */
package com.game.handler.garage;

import com.game.callback.garage.CarSetupCallback;
import com.game.net.listener.bonus.BonuspageListener;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class CarSetupHandler extends ResponseHandler {
	private static CarSetupHandler instance = new CarSetupHandler();
	private CarSetupCallback listener;
	private BonuspageListener bonusListener;

	public static CarSetupHandler getInstance() {
		return instance;
	}

	public final void registerListener(final CarSetupCallback listener) {
		this.listener = listener;
	}

	/**
	 * Shares its name with the overload above, so a null argument must be cast to pick one.
	 */
	public final void registerListener(final BonuspageListener listener) {
		this.bonusListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		if (this.bonusListener != null) {
			// Passes getError() rather than getMessage(), unlike most other handlers here.
			this.bonusListener.onBonusResult(response.getCode(), response.getError());
		}
	}
}
