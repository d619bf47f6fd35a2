/*
 * Payment contract: init with a context, set a Listener, start a payment with PayParams, then
 * release. Results come back through the Listener's success, failure or cancel callbacks.
 */
package cn.evladex.live.service.pay;

import android.content.Context;

public interface PayContract {

    void init(Context context);

    /**
     * 发起支付
     */
    void startPay(PayParams payParams);

    /**
     * 设置监听
     */
    void setListener(Listener listener);

    /**
     * 释放资源
     */
    void release();

    /**
     * 支付回调
     */
    interface Listener {
        void onSuccess();

        void onFailure(PayException e);

        void onCancel();
    }
}
