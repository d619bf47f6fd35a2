/*
 * Plain holder for the Weibo user fields that fromJson reads from a JSON string.
 */
package com.ralsaren.thirdpartylib.weibo;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeiboUser {
	public String screenName;
	public String profileImageUrl;
	public String gender;
	public String avatarLargeUrl;
	public String avatarHdUrl;

	public static WeiboUser fromJson(String jsonString) {
		// Null is returned only when parsing throws JSONException. Missing keys default to empty
		// strings, so WeiboLoginListener tests fields with TextUtils.isEmpty.
		WeiboUser user = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			user = new WeiboUser();
			user.screenName = json.optString("screen_name", "");
			user.profileImageUrl = json.optString("profile_image_url", "");
			user.gender = json.optString("gender", "");
			user.avatarLargeUrl = json.optString("avatar_large", "");
			user.avatarHdUrl = json.optString("avatar_hd", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}
}
