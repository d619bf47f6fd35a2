/*
 * Stand-in for the Weibo SDK: IWeiboShareAPI (com.sina.weibo.sdk.api.a.f). a() registers the app,
 * a(Activity, request) sends a share, a(Intent, handler) reads the answer.
 */
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

public interface f {
    boolean a();

    boolean a(Activity activity, b_2 request);

    boolean a(Intent intent, com.sina.weibo.sdk.api.a.e.a_2 handler);
}
