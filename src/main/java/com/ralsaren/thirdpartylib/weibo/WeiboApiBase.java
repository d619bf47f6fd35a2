/*
 * Base for Weibo API classes that share a context, an app key and a b_2 token. Subclasses send
 * calls through request(), which adds the token's b field as the access_token parameter before
 * passing the call on.
 */
package com.ralsaren.thirdpartylib.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.e.f;
import com.sina.weibo.sdk.net.a_2;
import com.sina.weibo.sdk.net.e;
import com.sina.weibo.sdk.net.g;

public abstract class WeiboApiBase {
	private static final String TAG = WeiboApiBase.class.getName();
	protected Context context;
	protected String appKey;
	protected b_2 authToken;

	public WeiboApiBase(Context context, String appKey, b_2 authToken) {
		this.context = context;
		this.appKey = appKey;
		this.authToken = authToken;
	}

	protected final void request(String url, g params, String method, e requestListener) {
		// If the token, url, method or listener is missing, nothing is sent and the listener is
		// never called. params is not checked and must be non-null.
		if (authToken != null
				&& !TextUtils.isEmpty(url)
				&& !TextUtils.isEmpty(method)
				&& (requestListener != null)) {
			params.a("access_token", this.authToken.b);
			a_2 request = new a_2(this.context);
			request.a(url, params, method, requestListener);
		} else {
			f.c(TAG, "Argument error!");
		}
	}
}
