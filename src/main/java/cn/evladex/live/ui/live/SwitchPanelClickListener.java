/*
 * Switches between the emoticon panel and the soft keyboard for the chat edit box, using the
 * KPSwitch library.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

final class SwitchPanelClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    SwitchPanelClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        KPSwitchConflictUtil.switchPanelAndKeyboard(this.activity.panelRoot, this.activity.contentEdit);
    }
}
