/*
 * Receives the count picked in the gift number dialog and applies it to the gift that is currently
 * selected.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.dialog.GiftNumDialog;

final class GiftCountListener implements GiftNumDialog.OnNumberChosenListener {
    final BaseLiveActivity activity;

    GiftCountListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onNumberChosen(int n) {
        this.activity.giftNum = n;
        this.activity.selectedGift.setTotalCount(n);
        // Picking a count closes the number grid and brings back the hot gift list.
        this.activity.giftHotLayout.setVisibility(View.VISIBLE);
        this.activity.giftNumLayout.setVisibility(View.GONE);
        // The button label reads "x" followed by the count, for example "x99" for 99.
        this.activity.giftNumButton.setText("x" + n);
    }
}
