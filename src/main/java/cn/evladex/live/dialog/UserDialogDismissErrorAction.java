/*
 * Error callback that casts the item to Throwable, closes the shared loading dialog and toasts the
 * error's message on LiveUserDialog, which it does not dismiss.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.garratec.dialog.DialogHelper;

final class UserDialogDismissErrorAction implements Action1 {
    UserDialogDismissErrorAction(LiveUserDialog dialog) {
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
