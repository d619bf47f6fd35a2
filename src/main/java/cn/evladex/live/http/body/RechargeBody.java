/*
 * All four values are fixed at construction; money, cats and attach are longs, and platform is a
 * free string.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST order: the chosen product (money in fen, cats, bonus cats) and the platform.
 */
public class RechargeBody {
    private long money;
    private long cats;
    private long attach;
    private String platform;

    public RechargeBody(long money, long cats, long attach, String platform) {
        this.money = money;
        this.cats = cats;
        this.attach = attach;
        this.platform = platform;
    }
}
