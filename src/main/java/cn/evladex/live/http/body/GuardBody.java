/*
 * Two int ids fixed at construction; the same fields as ChatBody, but declared liveId first.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST/DELETE live/guard: the live and the user made or removed as its manager.
 */
public class GuardBody {
    private int liveId;
    private int userId;

    public GuardBody(int liveId, int userId) {
        this.liveId = liveId;
        this.userId = userId;
    }
}
