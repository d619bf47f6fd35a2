// Stands in for the entry point of the FenteNix pay SDK (com.fentenix.sdk.main.FenteNix), whose
// cashier and pay server cannot be had. A billing stand-in: every payment answers "not paid".
package com.fentenix.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.AppContext;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.utils.Logger;

/**
 * init keeps the app context for the SDK. startPay reports, on the main thread after it returns,
 * result code 3 (failed) through the caller's callback: nothing is ever paid. Only a test may set
 * a paid answer with {@link #setPaidForTest}; nothing in the app calls it.
 */
public final class FenteNix {
    /** The signed result a test set; null = unpaid. */
    private static volatile String paidSignValue;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FenteNix() {
    }

    /**
     * @param orientation the cashier's screen orientation (1 = portrait)
     */
    public static void init(Activity activity, int orientation, String appId) {
        AppContext.getInstance().context = activity.getApplicationContext();
        Logger.info("init appid=" + appId + " orientation=" + orientation);
    }

    /**
     * @param params "transid=<order>&appid=<app id>"
     */
    public static void startPay(Activity activity, String params, final IPayResultCallback callback) {
        Logger.info("startPay " + params);
        final String sign = paidSignValue;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sign == null) {
                    callback.onPayResult(3, null, "未支付");
                } else {
                    callback.onPayResult(0, sign, "支付成功");
                }
            }
        });
    }

    /**
     * For tests only: later payments answer code 0 with signValue (which the app still verifies
     * with FenteNixOrderUtils.checkPayResult); null goes back to unpaid.
     */
    public static void setPaidForTest(String signValue) {
        paidSignValue = signValue;
    }
}
