/*
 * Stand-in for the QQ open SDK: BaseApi (com.tencent.connect.common.b_2). It holds the token
 * (f_3), builds the request parameters from it (a()), and its inner a_2 hands an Open API answer
 * to the app's listener on the main looper.
 */
package com.tencent.connect.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.g;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public abstract class b_2 {
    public g f_3;

    protected b_2(g token) {
        this.f_3 = token;
    }

    /** The common request parameters: token, app id, openid and the answer format. */
    public Bundle a() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("access_token", f_3.getAccessToken());
        params.putString("oauth_consumer_key", f_3.getAppId());
        params.putString("openid", f_3.c);
        return params;
    }

    public class a_2 {
        private final IUiListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public a_2(IUiListener listener) {
            this.listener = listener;
        }

        public void onComplete(final JSONObject response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(response);
                }
            });
        }

        public void onError(final UiError error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }
}
