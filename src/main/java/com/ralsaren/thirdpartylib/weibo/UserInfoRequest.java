/*
 * Issues the Weibo profile request for one uid through WeiboApiBase.
 */
package com.ralsaren.thirdpartylib.weibo;

import android.content.Context;

import com.ralsaren.thirdpartylib.ApiSettings;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.net.e;
import com.sina.weibo.sdk.net.g;

/**
 * Weibo users/show: the profile of one user, as JSON (screen_name, gender, profile_image_url,
 * avatar_large, avatar_hd).
 */
public final class UserInfoRequest extends WeiboApiBase {

    public UserInfoRequest(Context context, String appKey, b_2 authToken) {
        super(context, appKey, authToken);
    }

    /**
     * GET 2/users/show.json with uid; the token is added by WeiboApiBase.
     */
    public final void request(long uid, e listener) {
        // The uid is sent as decimal text under the name uid. The URL is the weibo_api_base_url
        // resource plus the path, and the response goes to listener.
        g params = new g(appKey);
        params.a("uid", String.valueOf(uid));
        request(ApiSettings.url(context, "weibo_api_base_url", "2/users/show.json"), params, "GET", listener);
    }
}
