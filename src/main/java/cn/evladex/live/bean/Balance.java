/*
 * Holds an account balance; getBalance returns null when unset.
 */
package cn.evladex.live.bean;

public class Balance {
    private Long balance;

    public Long getBalance() {
        return balance;
    }
}
