package cn.evladex.live.ui.me;

final class GenderCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final GenderDialogListener listener;

    GenderCallback(GenderDialogListener genderDialogListener) {
        this.listener = genderDialogListener;
    }

    @Override
    public final void accept(Object obj) {
        this.listener.activity.currentUser.setGender(((String) obj).equals("男") ? 1 : 2);
    }
}
