/*
 * Update callback that casts its data to a String and stores it as the birthday of the activity's
 * current user.
 */
package cn.evladex.live.ui.me;

final class BirthdayCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final EditUserActivity activity;

    BirthdayCallback(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void accept(Object data) {
        String birthday = (String) data;
        this.activity.currentUser.setBirthday(birthday);
    }
}
