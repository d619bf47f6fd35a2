/*
 * Opens the chat input from a plain chat button. It passes a null user, whereas UserDialogListener
 * passes the user that was tapped.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.bean.User;

final class ChatClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    ChatClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showChatInput((User) null);
    }
}
