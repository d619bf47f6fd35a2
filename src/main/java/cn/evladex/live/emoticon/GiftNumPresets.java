/*
 * Holds the fixed list of gift quantities offered when sending a gift, in ascending order from 1
 * to 1314, followed by a labelled entry with count 0.
 */
package cn.evladex.live.emoticon;

import cn.evladex.live.bean.GiftNum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 送礼物数字
 */
public final class GiftNumPresets {
    public static final List<GiftNum> giftNums;

    static {
        List<GiftNum> list = new ArrayList<>();
        list.add(new GiftNum("", 1));
        list.add(new GiftNum("", 10));
        list.add(new GiftNum("", 30));
        list.add(new GiftNum("", 66));
        list.add(new GiftNum("", 88));
        list.add(new GiftNum("", 520));
        list.add(new GiftNum("", 1314));
        list.add(new GiftNum("自定义", 0));
        // Callers share this list and cannot modify it.
        giftNums = Collections.unmodifiableList(list);
    }
}
