/*
 * Decodes the "record" object of each non-error reply as a DataRecord and passes it to the
 * DataListener. The RecordCallback overload only stores its own field.
 */
package com.game.handler.record;

import com.game.callback.record.RecordCallback;
import com.game.net.listener.record.DataListener;
import com.game.net.model.record.DataRecord;
import com.norvotia.message.ResponseMessage;
import com.norvotia.response.ResponseHandler;

/**
 * Holds the listeners for its replies; the ResponseRouter hands each reply to handle().
 */
public final class RecordHandler extends ResponseHandler {
	private static RecordHandler instance = new RecordHandler();
	private RecordCallback listener;
	private DataListener dataListener;

	public static RecordHandler getInstance() {
		return instance;
	}

	public final void registerListener(final RecordCallback listener) {
		this.listener = listener;
	}

	public final void registerListener(final DataListener listener) {
		this.dataListener = listener;
	}

	@Override
	public final void handle(final ResponseMessage response) {
		if (isError(response)) {
			return;
		}
		// The PVE end: {"record": DataRecord}.
		if (this.dataListener != null) {
			// If "record" is absent, the bean that getBean returns is passed on without any check
			// here.
			this.dataListener.onDataChanged((DataRecord) response.getBean("record", DataRecord.class));
		}
	}
}
