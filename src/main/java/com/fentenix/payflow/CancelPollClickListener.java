package com.fentenix.payflow;

import android.content.DialogInterface;

/**
 * Ends polling by dropping queued ticks and setting finished before reporting the cancel, so
 * nothing queued fires afterwards.
 */
final class CancelPollClickListener implements DialogInterface.OnClickListener {
	final PayPollListener listener;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PayPollListener poll = listener;
		poll.controller.queryHandler.removeMessages(2);
		poll.controller.finished = true;
		poll.controller.callback.onCancel();
	}

	CancelPollClickListener(PayPollListener listen) {
		listener = listen;
	}
}
