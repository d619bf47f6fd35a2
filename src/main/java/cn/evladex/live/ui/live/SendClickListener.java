package cn.evladex.live.ui.live;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    SendClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        // Calls sendChatMessage, which opens the recharge screen.
        this.activity.sendChatMessage();
    }
}
