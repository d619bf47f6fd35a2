/*
 * Turns the WeChat user-info response into a UserProfile on the pending ShareResult and reports
 * the login outcome through the activity's callback under the name login.
 */
package com.ralsaren.thirdpartylib.activity;

import com.ralsaren.thirdpartylib.model.ShareResult;
import com.ralsaren.thirdpartylib.model.UserProfile;
import com.sina.weibo.sdk.c.c_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of the WeChat login. It always dismisses the progress dialog and finishes, whether the
 * login succeeds or fails.
 */
final class WeChatUserInfoListener implements com.sina.weibo.sdk.net.e {
	final WeChatEntryActivity activity;
	final ShareResult result;

	WeChatUserInfoListener(WeChatEntryActivity activity, ShareResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void a(String response) {
		// Both outcomes are reported after the dialog is gone and before finish, so the callback
		// runs while the activity is still open.
		activity.dismissProgress();
		try {
			// A body that is not JSON fails here and is reported the same way as a missing field.
			JSONObject json = new JSONObject(response);
			UserProfile userProfile = new UserProfile();
			// A missing nickname, headimgurl or sex throws, and the whole login is reported as
			// failed.
			userProfile.nickname = json.getString("nickname");
			userProfile.avatarUrl = json.getString("headimgurl");
			// Sex 1 maps to MALE and any other value to FEMALE; this path never sets UNKNOWN.
			userProfile.gender = json.getInt("sex") == 1 ? UserProfile.MALE : UserProfile.FEMALE;
			result.profile = userProfile;
			activity.callback.notifySuccess("login", result);
		} catch (JSONException e) {
			e.printStackTrace();
			// The message is the fixed prefix followed by the exception text, and the cause is
			// kept.
			activity.callback.notifyFailure("login", new Exception("授权失败" + e.getMessage(), e));
		}
		activity.finish();
	}

	@Override
	public final void a(c_2 e) {
		activity.dismissProgress();
		e.printStackTrace();
		activity.callback.notifyFailure("login", new Exception("授权失败" + e.getMessage(), e));
		activity.finish();
	}
}
