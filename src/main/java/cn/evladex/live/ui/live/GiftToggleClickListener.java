/*
 * Toggles the gift panel between the hot gift list and the count grid.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.R;

final class GiftToggleClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    GiftToggleClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        // A count is meaningless without a chosen gift, so nothing toggles until one is selected.
        if (this.activity.selectedGift == null) {
            this.activity.toast(R.string.toast_live_gift_choose);
        } else if (this.activity.giftNumLayout.getVisibility() == View.VISIBLE) {
            this.activity.giftNumLayout.setVisibility(View.GONE);
            this.activity.giftHotLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.giftHotLayout.setVisibility(View.GONE);
            this.activity.giftNumLayout.setVisibility(View.VISIBLE);
        }
    }
}
