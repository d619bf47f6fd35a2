/*
 * Forwards taps on SetPasswordActivity's password field to the activity's showSoftKeyBoard, which
 * matters on devices where that field is made non-focusable.
 */
package com.fentenix.account.channel.ipay.activity;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
	final SetPasswordActivity activity;
	PasswordClickListener(SetPasswordActivity mactivity) {
	    activity=mactivity;
    }
	@Override
	public final void onClick(View v) {
		activity.showSoftKeyBoard(activity.passwordEdit);
	}
}
