/*
 * Handles a Weibo response describing the user for SinaActivity's login. The JSON is parsed into a
 * WeiboUser, mapped onto a UserProfile, attached to the ShareResult given at construction and
 * broadcast as a "login" success. An empty reply, unparseable JSON or a call to the c_2 overload
 * broadcasts a "login" failure instead. Each path hides the loading indicator first and finishes
 * the activity at the end.
 */
package com.ralsaren.thirdpartylib.activity;

import android.text.TextUtils;

import com.ralsaren.thirdpartylib.model.ShareResult;
import com.ralsaren.thirdpartylib.model.UserProfile;
import com.ralsaren.thirdpartylib.weibo.WeiboUser;
import com.sina.weibo.sdk.c.c_2;

final class WeiboLoginListener implements com.sina.weibo.sdk.net.e {
	final ShareResult result;

	WeiboLoginListener(SinaActivity activity, ShareResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void a(String response) {
		activity.hideLoading();
		if (!TextUtils.isEmpty(response)) {
			WeiboUser weiboUser = WeiboUser.fromJson(response);
			if (weiboUser == null) {
				activity.broadcastFailure("login", new NullPointerException("result is null"));
				activity.finish();
				return;
			}
			UserProfile profile = new UserProfile();
			profile.nickname = weiboUser.screenName;
			// Only the exact values "m" and "f" map to a gender. Anything else becomes UNKNOWN,
			// including the empty string that fromJson stores for a missing key.
			if ("m".equals(weiboUser.gender)) {
				profile.gender = UserProfile.MALE;
			} else if ("f".equals(weiboUser.gender)) {
				profile.gender = UserProfile.FEMALE;
			} else {
				profile.gender = UserProfile.UNKNOWN;
			}
			// first non-empty avatar wins
			String[] userAvatar = { weiboUser.profileImageUrl, weiboUser.avatarLargeUrl, weiboUser.avatarHdUrl };
			for (String avatar : userAvatar) {
				if (!TextUtils.isEmpty(avatar)) {
					profile.avatarUrl = avatar;
					break;
				}
			}
			result.profile = profile;
			activity.broadcastSuccess("login", result);
		} else {
			activity.broadcastFailure("login", new NullPointerException("result is null"));
		}
		activity.finish();
	}

	final SinaActivity activity;

	@Override
	public final void a(c_2 e) {
		activity.hideLoading();
		activity.broadcastFailure("login", e);
		activity.finish();
	}
}
