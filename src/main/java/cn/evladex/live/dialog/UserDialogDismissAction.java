package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.garratec.dialog.DialogHelper;

/**
 * Success for kick (tag 4). It hides the loading dialog, then closes this dialog.
 */
final class UserDialogDismissAction implements Action1 {

    UserDialogDismissAction(UserInfoDialog2 dialoguserinfodialog2) {
        dialog = dialoguserinfodialog2;
    }



    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        DialogHelper.dismissLoadingDialog();
        dialog.dismiss();
    }

    final UserInfoDialog2 dialog;
}
