/*
 * Immutable preset that pairs the label of a picker entry with its count, both fixed by the
 * constructor.
 */
package cn.evladex.live.bean;

/**
 * A preset of the gift count picker; count 0 is the custom-amount entry.
 */
public class GiftNum {
    private String desc;
    private int count;

    public GiftNum(String desc, int count) {
        this.desc = desc;
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }

    public int getCount() {
        return count;
    }
}
