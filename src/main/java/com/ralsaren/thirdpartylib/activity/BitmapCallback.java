/*
 * Takes the result as a Bitmap for SinaActivity and closes the progress dialog if one is showing.
 * It then hands the activity's apiHandler a share request built from the stored ShareContent and
 * that bitmap.
 */
package com.ralsaren.thirdpartylib.activity;

import android.graphics.Bitmap;

import com.ralsaren.thirdpartylib.model.ShareContent;

final class BitmapCallback implements Callback {
	final SinaActivity activity;
	final ShareContent shareContent;

	BitmapCallback(SinaActivity activity, ShareContent shareContent) {
		this.activity = activity;
		this.shareContent = shareContent;
	}

	@Override
	public final void onResult(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.apiHandler.a();
		activity.apiHandler.a(activity, SinaActivity.buildShareRequest(activity, shareContent, bitmap));
	}
}
