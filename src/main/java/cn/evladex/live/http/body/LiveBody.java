/*
 * Holds one int liveId, fixed at construction, with no getter.
 */
package cn.evladex.live.http.body;

public class LiveBody {
    private int liveId;

    public LiveBody(int liveId) {
        this.liveId = liveId;
    }
}
