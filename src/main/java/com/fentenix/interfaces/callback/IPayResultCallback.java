/*
 * The single callback through which the SDK reports a payment's final outcome to the host app.
 */
package com.fentenix.interfaces.callback;

/**
 * Result of a payment: resultCode 0 = paid (signValue carries the signed result), 2 = cancelled,
 * 3 = failed.
 */
public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
