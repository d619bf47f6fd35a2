/*
 * Update callback that casts its data to a String and stores it as the nickname of the activity's
 * current user.
 */
package cn.evladex.live.ui.me;

final class NicknameCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final EditUserActivity activity;

    NicknameCallback(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void accept(Object data) {
        String nickname = (String) data;
        this.activity.currentUser.setNickname(nickname);
    }
}
