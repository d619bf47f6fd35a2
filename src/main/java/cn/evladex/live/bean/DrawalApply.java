/*
 * Holds one withdrawal record through getters only. Unset fields read as 0, so status 0 counts as
 * in progress.
 */
package cn.evladex.live.bean;

/**
 * One withdrawal: money in fen, createTime in seconds, status 2 done, 4 failed, else in progress.
 */
public class DrawalApply {
    private long money;
    private long createTime;
    private int status;

    public long getMoney() {
        return money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
