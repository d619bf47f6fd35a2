/*
 * Stand-in for the Weibo SDK: WeiboShareAPIImpl (com.sina.weibo.sdk.api.a.m) together with the
 * Weibo client it shares through. The client is taken as installed and the user as sending: a
 * valid share request is answered the way the Weibo client does, by starting the sending activity
 * again (single top, so it arrives in onNewIntent) with the answer in the intent (code 0); the
 * answer intent is read back by a(Intent, handler). An invalid request is refused (false).
 */
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class m implements f {
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_STR = "_weibo_resp_errstr";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private final Context context;
    private final String appKey;
    private boolean registered;

    public m(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public boolean a() {
        registered = true;
        return true;
    }

    @Override
    public boolean a(Activity activity, b_2 request) {
        if (!registered || activity == null || !(request instanceof h)
                || ((h) request).b == null || !((h) request).b.checkArgs()) {
            return false;
        }
        Intent answer = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_ERR_CODE, 0)
                .putExtra(EXTRA_ERR_STR, "")
                .putExtra(EXTRA_TRANSACTION, request.a);
        activity.startActivity(answer);
        return true;
    }

    @Override
    public boolean a(Intent intent, com.sina.weibo.sdk.api.a.e.a_2 handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        g response = new g();
        response.b = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        response.c = intent.getStringExtra(EXTRA_ERR_STR);
        handler.a(response);
        return true;
    }
}
