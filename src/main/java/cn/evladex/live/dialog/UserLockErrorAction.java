/*
 * Error callback that closes the shared loading dialog and toasts the Throwable's message on
 * LiveUserDialog, without dismissing it.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.garratec.dialog.DialogHelper;

final class UserLockErrorAction implements Action1 {
    UserLockErrorAction(LiveUserDialog dialog) {
        this.dialog = dialog;
    }


    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        // Any item that is not a Throwable fails this cast with ClassCastException.
        Throwable throwable = (Throwable) obj;
        DialogHelper.dismissLoadingDialog();
        dialog.showToast(throwable.getMessage());
    }

    final LiveUserDialog dialog;
}
