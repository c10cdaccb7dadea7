package com.norvotia.response;

import com.norvotia.error.ExchangeException;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.router.ResponseRouter;

/**
 * Receives the replies the ResponseRouter maps to it.
 */
public abstract class ResponseHandler {
	public abstract void handle(ResponseMessage response) throws ExchangeException;

	/**
	 * Code -1 goes only to the error handler, and the listener is not told.
	 */
	protected final boolean isError(final ResponseMessage response) {
		if (response.getCode() == -1) {
			ResponseRouter.getInstance().getErrorHandler().handleError(response.getError());
			return true;
		}
		return false;
	}
}
