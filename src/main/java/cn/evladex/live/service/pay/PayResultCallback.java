package cn.evladex.live.service.pay;

import android.util.Log;

import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNixOrderUtils;

/**
 * Maps FenteNix result codes to listener calls. A listener must be set when the result arrives,
 * because cases 0, 2 and 3 dereference it.
 */
final class PayResultCallback implements IPayResultCallback {
    final PayHelper helper;

    PayResultCallback(PayHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onPayResult(int resultCode, String signValue, String resultInfo) {
        Log.i(PayHelper.TAG, "resultCode:" + resultCode + ",resultInfo:" + resultInfo);
        switch (resultCode) {
            case 0:
                // success is only reported when the signature verifies against the public key
                String LOCAL_PUBLIC_KEY = "YOUR_FENTENIX_PUBLIC_KEY";
                boolean result = FenteNixOrderUtils.checkPayResult(signValue, LOCAL_PUBLIC_KEY);
                // If verification fails, no listener method is called at all.
                if (result) {
                    helper.listener.onSuccess();
                }
                break;
            case 3:
                helper.listener.onFailure(new PayFailedException());
                break;
            case 2:
                helper.listener.onCancel();
                break;
            // Any other code produces no callback.
            default:
                break;
        }
    }
}
