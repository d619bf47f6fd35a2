/*
 * Turns message 2 into one order-status query through the controller and ignores every other what
 * value.
 */
package com.fentenix.payflow;

import android.os.Handler;
import android.os.Message;

final class QueryHandler extends Handler {
	final OneClickPayController controller;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			controller.submitRequest(controller.queryRequest, controller.listener);
			break;
		}
	}

	QueryHandler(OneClickPayController control) {
		controller = control;
	}
}
