/*
 * Carries userId as a String, unlike FocusBody's int, so the JSON value is quoted.
 */
package cn.evladex.live.http.body;

/**
 * Body of POST follow/unfollow from the user screens: the user followed or unfollowed.
 */
public class IdBody {
    private String userId;

    public IdBody(String userId) {
        this.userId = userId;
    }
}
