/*
 * Two int ids fixed at construction and sent as a request body; the class has no getters.
 */
package cn.evladex.live.http.body;

/**
 * Body of the room moderation calls (forbidden, chatroom, chatroom/kick): the target user and the
 * live.
 */
public class ChatBody {
    private int userId;
    private int liveId;

    public ChatBody(int userId, int liveId) {
        this.userId = userId;
        this.liveId = liveId;
    }
}
