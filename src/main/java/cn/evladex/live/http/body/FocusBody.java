/*
 * One int userId fixed at construction; IdBody carries the same key as a string.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST follow/unfollow from a live room: the user followed or unfollowed.
 */
public class FocusBody {
    private int userId;

    public FocusBody(int userId) {
        this.userId = userId;
    }
}
