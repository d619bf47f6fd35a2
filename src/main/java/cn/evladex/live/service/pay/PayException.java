/*
 * Unchecked exception whose message is delivered to Listener.onFailure.
 */
package cn.evladex.live.service.pay;

public class PayException extends RuntimeException{
    public PayException(String detailMessage) {
        super(detailMessage);
    }
}
