/*
 * Update callback that casts its data to a String and stores it as the signature of the activity's
 * current user.
 */
package cn.evladex.live.ui.me;

final class SignatureCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final EditUserActivity activity;

    SignatureCallback(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void accept(Object data) {
        String signature = (String) data;
        this.activity.currentUser.setSignature(signature);
    }
}
