/*
 * Holds only the transaction id of the created order, null when unset.
 */
package cn.evladex.live.bean;

/**
 * The order created for a recharge; its transaction id goes to the pay SDK.
 */
public class OrderTransid {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
