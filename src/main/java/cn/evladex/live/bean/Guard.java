/*
 * Holds a guard's userId, nickname and avator through getters only; any field is null when unset.
 */
package cn.evladex.live.bean;

/**
 * A manager of a live room.
 */
public class Guard {
    private String userId;
    private String nickname;
    private String avator;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvator() {
        return avator;
    }
}
