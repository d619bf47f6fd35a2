/*
 * Success handler for loadUser. The result is cast to User, and bindUser logs and ignores a null
 * one.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;
import cn.evladex.live.bean.User;

/**
 * 用户信息加载完成后绑定
 */
final class UserLoadCallback implements Action1 {

    final UserInfoDialog dialog;

    UserLoadCallback(final UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call(final Object user) {
        dialog.bindUser((User) user);
    }
}
