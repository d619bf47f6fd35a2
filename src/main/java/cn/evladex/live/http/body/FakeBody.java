/*
 * Holds one int count, set once by the constructor, with no getter.
 */
package cn.evladex.live.http.body;

/**
 * Body of PUT live/{liveId}: the number of viewers to add.
 */
public class FakeBody {
    private int count;

    public FakeBody(int count) {
        this.count = count;
    }
}
