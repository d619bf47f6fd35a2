/*
 * Success callback that shows a fixed success toast, then closes the loading dialog and
 * LiveUserDialog; unlike the lock and forbid successes, it posts no chat event.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.garratec.dialog.DialogHelper;

final class UserMuteSuccessAction implements Action1 {

    UserMuteSuccessAction(LiveUserDialog dialog) {
        this.dialog = dialog;
    }


    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        dialog.showToast("禁播成功");
        DialogHelper.dismissLoadingDialog();
        dialog.dismiss();
    }

    final LiveUserDialog dialog;
}
