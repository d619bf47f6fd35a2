/*
 * Stand-in for the QQ open SDK: QzoneShare (com.tencent.connect.c.d) with the QQ client it shares
 * through. The client is taken as installed and the user as sending: the share answers success
 * ({"ret":0}) on the main looper through the app's listener.
 */
package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.g;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
    private final g token;

    public d(g token) {
        this.token = token;
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        answerShared(listener);
    }

    static void answerShared(final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(answer);
                }
            }
        });
    }
}
