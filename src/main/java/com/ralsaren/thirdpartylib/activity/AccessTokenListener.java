/*
 * Parses the reply to the token request made in WeChatEntryActivity.onResp into a ShareResult and
 * hands it to requestUserInfo for the profile step. A parse error, or a call to the c_2 overload,
 * ends the login instead: the progress dialog is closed, a "login" failure is reported through the
 * activity's callback, and the activity finishes.
 */
package com.ralsaren.thirdpartylib.activity;

import com.ralsaren.thirdpartylib.model.ShareResult;
import com.sina.weibo.sdk.c.c_2;
import org.json.JSONException;
import org.json.JSONObject;

final class AccessTokenListener implements com.sina.weibo.sdk.net.e {
	final WeChatEntryActivity activity;

	AccessTokenListener(WeChatEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// Any missing key makes getString or getLong throw JSONException, which sends control
			// to the failure path below.
			String accessToken = json.getString("access_token");
			String openId = json.getString("openid");
			long expiresIn = json.getLong("expires_in");
			ShareResult data = new ShareResult();
			data.accessToken = accessToken;
			data.openId = openId;
			data.expiresIn = String.valueOf(expiresIn);
			WeChatEntryActivity.requestUserInfo(activity, data);
		} catch (JSONException e) {
			activity.dismissProgress();
			e.printStackTrace();
			activity.callback.notifyFailure("login", new Exception("授权失败" + e.getMessage(), e));
			activity.finish();
		}
	}

	@Override
	public final void a(c_2 e) {
		activity.dismissProgress();
		e.printStackTrace();
		activity.callback.notifyFailure("login", new Exception("授权失败" + e.getMessage(), e));
		activity.finish();
	}
}
