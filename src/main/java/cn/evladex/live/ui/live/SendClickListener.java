package cn.evladex.live.ui.live;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    SendClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        // Calls sendChatMessage directly, with no chatGap check like the one in
        // ChatGapClickListener.
        this.activity.sendChatMessage();
    }
}
