/*
 * The span holds no click logic of its own: each tap builds a new UserEvent from the stored user
 * info and posts it on the chat manager's event bus, where the subscribers decide what happens.
 */
package cn.evladex.live.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import cn.evladex.live.bean.UserEvent;
import cn.evladex.live.im.ChatManager;

import io.rong.imlib.model.UserInfo;

/**
 * A user name in a chat row. Tapping it posts a UserEvent for that user, which the live screen
 * answers with the user's card. The user info may be null.
 */
public final class UserNameClickSpan extends ClickableSpan {

    private final UserInfo userInfo;

    public UserNameClickSpan(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View widget) {
        ChatManager.getInstance().eventBus.post(new UserEvent(userInfo));
    }
}
