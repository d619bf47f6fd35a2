/*
 * Handles buttons in the live user dialog.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.LiveUserDialog;

final class UserDialogListener implements LiveUserDialog.UserActionListener {
    final BaseLiveActivity activity;

    UserDialogListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onUserAction(View view, User user) {
        switch (view.getId()) {
            // Only the chat button acts, opening the chat input addressed to that user. Every
            // other button id is ignored here.
            case R.id.btn_chat:
                this.activity.showChatInput(user);
                return;
            default:
                return;
        }
    }
}
