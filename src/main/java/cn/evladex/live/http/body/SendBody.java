/*
 * giftId and count are boxed, so a value never set stays null; the two-argument constructor leaves
 * giftId null.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST sendFlower (user and count) and POST sendGift (user, gift and count).
 */
public class SendBody {
    private int userId;
    private Integer giftId;
    private Integer count;

    public SendBody(int userId, int count) {
        this.userId = userId;
        this.count = count;
    }

    public SendBody(int userId, int giftId, Integer count) {
        this.userId = userId;
        this.giftId = giftId;
        this.count = count;
    }
}
