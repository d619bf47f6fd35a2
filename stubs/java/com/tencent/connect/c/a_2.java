/*
 * Stand-in for the QQ open SDK: QQShare (com.tencent.connect.c.a_2) with the QQ client it shares
 * through. The client is taken as installed and the user as sending: the share answers success
 * ({"ret":0}) on the main looper through the app's listener.
 */
package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.b.g;
import com.tencent.tauth.IUiListener;

public class a_2 {
    private final g token;

    public a_2(g token) {
        this.token = token;
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        d.answerShared(listener);
    }
}
