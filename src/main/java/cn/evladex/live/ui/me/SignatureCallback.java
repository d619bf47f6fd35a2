package cn.evladex.live.ui.me;

final class SignatureCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final EditUserActivity activity;

    SignatureCallback(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void accept(Object obj) {
        String signature = (String) obj;
        this.activity.currentUser.setSignature(signature);
    }
}
