/*
 * Stand-in for the QQ open SDK: QQAuth (com.tencent.connect.b.n) with the QQ client it signs in
 * through. The client is taken as installed and the user as agreeing: sign-in answers on the main
 * looper through the app's listener with the JSON the SDK gives (openid, access_token,
 * expires_in), made from the app id and the device id, so one device always signs in as one QQ
 * user.
 */
package com.tencent.connect.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ta.utdid2.device.UTDevice;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class n {
    /** Token lifetime the QQ client grants, in seconds (90 days). */
    private static final String EXPIRES_IN = "7776000";

    public g a;
    private final Context context;

    public n(String appId, Context context) {
        this.a = new g(appId);
        this.context = context.getApplicationContext();
    }

    /** Signs in with the given scope; 0 means the sign-in was started. */
    public int a(Activity activity, String scope, final IUiListener listener) {
        String device = UTDevice.getUtdid(context);
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", hex("qq-openid:" + a.getAppId() + ":" + device));
            answer.put("access_token", hex("qq-token:" + a.getAppId() + ":" + device));
            answer.put("expires_in", EXPIRES_IN);
            answer.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
        return 0;
    }

    /** 32 upper-case hex characters, the form of QQ openids and tokens. */
    private static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                out.append(String.format("%02X", digest[i] & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
