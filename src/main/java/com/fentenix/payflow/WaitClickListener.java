/*
 * Handles the wait button: it restores the budget of 12 polls, shows loading and sends message 2
 * at once, so the next query goes out without the usual interval.
 */
package com.fentenix.payflow;

import android.content.DialogInterface;

final class WaitClickListener implements DialogInterface.OnClickListener {
	final PayPollListener listener;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.controller.requestCount = 12;
		PayHelper.showLoading(listener.controller.activity);
		listener.controller.queryHandler.sendEmptyMessage(2);
	}

	WaitClickListener(PayPollListener listen) {
		listener = listen;
	}
}
