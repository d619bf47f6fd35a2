/*
 * One long amount fixed at construction, with no getter.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST withdrawal: the amount in fen.
 */
public class WithDrawalBody {
    private long money;

    public WithDrawalBody(long money) {
        this.money = money;
    }
}
