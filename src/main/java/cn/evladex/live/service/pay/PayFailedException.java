/*
 * Payment failure with a fixed message; PayResultCallback raises it for result code 3.
 */
package cn.evladex.live.service.pay;

public final class PayFailedException extends PayException {
    public PayFailedException(){
        super("支付失败");
    }
}
