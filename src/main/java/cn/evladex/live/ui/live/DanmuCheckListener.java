/*
 * Switches the chat box hint when the danmu toggle changes, so the user can tell whether a message
 * will go out as danmu or as plain chat.
 */
package cn.evladex.live.ui.live;

import android.widget.CompoundButton;

import cn.evladex.live.R;

final class DanmuCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BaseLiveActivity activity;

    DanmuCheckListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The danmu hint resource is a format string, and "1" is filled into its placeholder.
            this.activity.contentEdit.setHint(String.format(this.activity.getString(R.string.live_danmu_hint), "1"));
        } else {
            this.activity.contentEdit.setHint(this.activity.getString(R.string.live_chat_hint));
        }
    }
}
