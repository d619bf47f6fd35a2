/*
 * When the dialog it is set on is cancelled, dismisses that dialog, reports a "share" cancel
 * through SinaActivity and finishes the activity.
 */
package com.ralsaren.thirdpartylib.activity;

import android.content.DialogInterface;

final class CancelShareListener implements DialogInterface.OnCancelListener {
	final SinaActivity activity;

	CancelShareListener(SinaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.broadcastCancel("share");
		activity.finish();
	}
}
