/*
 * Holds a ranked user together with a tip string that starts out empty.
 */
package cn.evladex.live.ui.home;

import cn.evladex.live.bean.User;

public final class RankUserHolder {
    public User user;
    public String tipText;

    public RankUserHolder() {
        tipText = "";
    }
}
