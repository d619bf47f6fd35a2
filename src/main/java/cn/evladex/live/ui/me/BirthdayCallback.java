package cn.evladex.live.ui.me;

final class BirthdayCallback implements EditUserActivity.UpdateRequest.UpdateCallback {
    final EditUserActivity activity;

    BirthdayCallback(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void accept(Object obj) {
        String birthday = (String) obj;
        this.activity.currentUser.setBirthday(birthday);
    }
}
