/*
 * Read-only holder of one contribution-list entry. userLevel and cats are Integers, so either may
 * be null and has to be checked before unboxing.
 */
package cn.evladex.live.bean;

/**
 * One contributor of a contribution list: the user and the cats given or received.
 */
public class Rank {
    private String userId;
    private String avator;
    private String nickname;
    private Integer userLevel;
    private Integer cats;

    public String getUserId() {
        return userId;
    }

    public String getAvator() {
        return avator;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public Integer getCats() {
        return cats;
    }
}
