package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.evladex.live.bean.ChatEvent;
import cn.evladex.live.im.ChatManager;
import cn.garratec.dialog.DialogHelper;

/**
 * Success for kick (tag 4). It hides the loading dialog, closes this dialog and has the room told
 * of the kick.
 */
final class UserDialogDismissAction implements Action1 {

    UserDialogDismissAction(LiveUserDialog dialog) {
        this.dialog = dialog;
    }



    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        DialogHelper.dismissLoadingDialog();
        dialog.dismiss();
        if (dialog.user != null) {
            ChatManager.getInstance().eventBus.post(new ChatEvent("kick", dialog.live, dialog.user));
        }
    }

    final LiveUserDialog dialog;
}
