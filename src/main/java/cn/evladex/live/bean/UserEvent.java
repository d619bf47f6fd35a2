/*
 * Wraps a single Rong IM UserInfo as the payload of a user push event.
 */
package cn.evladex.live.bean;

import io.rong.imlib.model.UserInfo;

/**
 * 用户消息推送
 */

public class UserEvent {

    public UserInfo target;

    public UserEvent(UserInfo user) {
        this.target = user;
    }

}
