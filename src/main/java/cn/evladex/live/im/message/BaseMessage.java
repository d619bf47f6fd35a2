/*
 * Shared room id and sender info for app-level messages; subclasses fill both fields.
 */
package cn.evladex.live.im.message;

import io.rong.imlib.model.UserInfo;

public abstract class BaseMessage {

    protected String roomId;

    protected UserInfo userInfo;

    public final UserInfo getUserInfo() {
        return userInfo;
    }
}
