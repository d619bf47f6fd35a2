/*
 * Click listener that ignores the clicked view and forwards every click to the BaseLiveActivity it
 * was built with.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class RechargeClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    RechargeClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the recharge screen.
        this.activity.openRecharge();
    }
}
