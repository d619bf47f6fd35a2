/*
 * Stand-in for the Weibo SDK: its web sign-in (com.sina.weibo.sdk.a.d), with the Weibo account
 * page it shows. The user is taken as agreeing: the sign-in answers on the main looper through
 * the app's listener with the values the SDK gives (uid, access_token, expires_in), made from
 * the app key and the device id, so one device always signs in as one Weibo user (a numeric uid).
 */
package com.sina.weibo.sdk.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ta.utdid2.device.UTDevice;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class d {
    /** Token lifetime granted, in seconds (30 days). */
    private static final String EXPIRES_IN = "2592000";

    private final Context context;
    private final a_2 authInfo;

    public d(Context context, a_2 authInfo) {
        this.context = context.getApplicationContext();
        this.authInfo = authInfo;
    }

    public void a(final c_2 listener) {
        String device = UTDevice.getUtdid(context);
        byte[] uid = digest("weibo-uid:" + authInfo.a + ":" + device);
        long number = 0;
        for (int i = 0; i < 8; i++) {
            number = (number << 8) | (uid[i] & 0xff);
        }
        final Bundle values = new Bundle();
        values.putString("uid", Long.toString(1000000000L + (number & Long.MAX_VALUE) % 9000000000L));
        StringBuilder token = new StringBuilder("2.00");
        byte[] tokenBytes = digest("weibo-token:" + authInfo.a + ":" + device);
        for (int i = 0; i < 14; i++) {
            token.append(String.format("%02x", tokenBytes[i] & 0xff));
        }
        values.putString("access_token", token.toString());
        values.putString("expires_in", EXPIRES_IN);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(values);
            }
        });
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
