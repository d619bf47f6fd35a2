package cn.evladex.live.dialog;

import rx.functions.Action1;
import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.EventBusProvider;
import cn.garratec.dialog.DialogHelper;

/**
 * 添加成功后关闭加载框并广播 add 事件。
 */
final class ChatAddCallback implements Action1 {

    final LiveUserDialog dialog;

    ChatAddCallback(final LiveUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call(final Object response) {
        // Closes the loading dialog first, then marks the chat as added even when no user is set.
        DialogHelper.dismissLoadingDialog();
        LiveUserDialog.updateGuardButton(dialog, true);
        final User user = dialog.user;
        // The add event is posted only when there is a user, and it carries dialog.live with
        // that user.
        if (user != null) {
            EventBusProvider.getInstance().eventBus.post(new ChatEvent("add", dialog.live, user));
        }
    }
}
