/*
 * Implements PayContract on top of the payment SDK. Only the first successful init has any effect:
 * it stores the Activity and initialises the SDK. Later calls return at once, even with a
 * non-Activity, while a non-Activity before that throws. startPay builds a query string from the
 * transaction id and passes it, with the stored activity, to the SDK together with a callback
 * holding this helper. The callback reads the listener field only when a result arrives, so the
 * listener must still be set at that moment.
 */
package cn.evladex.live.service.pay;

import android.app.Activity;
import android.content.Context;

import cn.garratec.util.SLog;

import com.fentenix.sdk.main.FenteNix;

/**
 * Wraps FenteNix. init must succeed with an Activity before startPay, and every result is reported
 * through PayResultCallback to the listener.
 */
public class PayHelper implements PayContract {
    static final String TAG = PayHelper.class.getSimpleName();
    private boolean initialized = false;
    private Activity activity;
    /**
     * Package-private so PayResultCallback can read it when a result arrives.
     */
    Listener listener;

    @Override
    public final void init(Context context) {
        if (!initialized) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                final String appId = "YOUR_FENTENIX_APP_ID";
                FenteNix.init(activity, 1, appId);
                initialized = true;
            } else {
                throw new IllegalArgumentException("context 必须为Activity");
            }
        }
    }

    @Override
    public final void startPay(PayParams pay) {
        String params = String.format("transid=%1$s&appid=%2$s", pay.transId, "YOUR_FENTENIX_APP_ID");
        SLog.i("params:" + params);
        FenteNix.startPay(activity, params, new PayResultCallback(this));
    }

    @Override
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void release() {
        activity = null;
        listener = null;
    }

}
