/*
 * Rate-limits chat sending with a server-configured gap in seconds, measured from the activity's
 * lastTick.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.manager.ConfigManager;
import cn.garratec.util.SLog;

final class ChatGapClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    ChatGapClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        int chatGap = ConfigManager.getInstance().getInt("chatGap");

        SLog.i("chat gap:" + chatGap);
        // With chatGap 3 the limit is 3000 ms, so a click 2000 ms after the last send shows a
        // toast and sends nothing.
        if (System.currentTimeMillis() - this.activity.lastTick < chatGap * 1000) {
            this.activity.toast("客官，待会再试吧");
            return;
        }
        this.activity.sendChatContent();
        // lastTick is stamped only after a send goes through, so blocked clicks do not extend the
        // wait.
        this.activity.lastTick = System.currentTimeMillis();
    }
}
