/*
 * Process-wide singleton for cashier state. Its Handler is bound to the main looper, so messages
 * posted to it run on the UI thread whatever thread posts them.
 */
package com.fentenix.account.channel.ipay;

import android.os.Handler;
import android.os.Looper;

/**
 * State of one cashier visit, and the handler the account screens report their results to
 * (arg1 2000 = registration, arg2 = result code, obj = reply).
 */
public final class IpayAccountSession {
    /** How the cashier was entered: 1 and 2 change what Back does on its screens. */
    public static int entryType;

    private static IpayAccountSession instance;

    public Handler handler = new Handler(Looper.getMainLooper());

    private IpayAccountSession() {
    }

    public static synchronized IpayAccountSession getInstance() {
        if (instance == null) {
            instance = new IpayAccountSession();
        }
        return instance;
    }
}
