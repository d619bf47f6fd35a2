/*
 * Error callback for the guard dialog: it casts the item to Throwable, closes the shared loading
 * dialog and shows the error's message as a toast.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.garratec.dialog.DialogHelper;

final class GuardLoadErrorAction implements Action1 {
    final DialogGuard guard;

    GuardLoadErrorAction(DialogGuard guard) {
        this.guard = guard;
    }


    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        Throwable t = (Throwable) obj;
        // The loading dialog is closed before the toast is raised.
        DialogHelper.dismissLoadingDialog();
        this.guard.showToast(t.getMessage());

    }
}
