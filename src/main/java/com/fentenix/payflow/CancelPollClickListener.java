/*
 * Handles the close button of the still-waiting dialog: it drops any queued poll, marks the
 * controller finished so later submits do nothing, and reports cancellation.
 */
package com.fentenix.payflow;

import android.content.DialogInterface;

final class CancelPollClickListener implements DialogInterface.OnClickListener {
	final PayPollListener listener;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.controller.queryHandler.removeMessages(2);
		listener.controller.finished = true;
		listener.controller.callback.onCancel();
	}

	CancelPollClickListener(PayPollListener listen) {
		listener = listen;
	}
}
