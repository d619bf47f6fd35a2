/*
 * Success handler for a cancel request on a LiveUserDialog, passing false to updateGuardButton
 * where ChatAddCallback passes true.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;
import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.EventBusProvider;
import cn.garratec.dialog.DialogHelper;

/**
 * 取消成功后关闭加载框并广播 cancel 事件。
 */
final class ChatCancelCallback implements Action1 {

    final LiveUserDialog dialog;

    ChatCancelCallback(final LiveUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call(final Object response) {
        DialogHelper.dismissLoadingDialog();
        LiveUserDialog.updateGuardButton(dialog, false);
        final User user = dialog.user;
        // With no user on the dialog only the loading box and the button change; the event needs a
        // user and carries dialog.live with it.
        if (user != null) {
            EventBusProvider.getInstance().eventBus.post(new ChatEvent("cancel", dialog.live, user));
        }
    }
}
