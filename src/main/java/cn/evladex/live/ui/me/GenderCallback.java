/*
 * Update callback that maps the accepted label to a gender code on the current user: 男 gives 1 and
 * any other label gives 2.
 */
package cn.evladex.live.ui.me;

final class GenderCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final GenderDialogListener listener;

    GenderCallback(GenderDialogListener genderDialogListener) {
        this.listener = genderDialogListener;
    }

    @Override
    public final void accept(Object data) {
        this.listener.activity.currentUser.setGender(((String) data).equals("男") ? 1 : 2);
    }
}
