package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog2;

final class UserDialogListener implements UserInfoDialog2.UserActionListener {
    final BaseLiveActivity activity;

    UserDialogListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onUserAction(View view, User user) {
        // Only the chat button reacts, opening input for the tapped user. Other views are ignored.
        switch (view.getId()) {
            case R.id.btn_chat:
                this.activity.showChatInput(user);
                return;
            default:
                return;
        }
    }
}
