/*
 * Handles taps in the gift count grid.
 */
package cn.evladex.live.ui.live;

import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.R;
import cn.evladex.live.bean.GiftNum;

final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final BaseLiveActivity activity;

    GiftItemClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        GiftNum num = (GiftNum) this.activity.multiAdapter.getItem(position);
        // An entry whose count is 0 asks for a custom count. It opens the gift dialog for the
        // selected gift, or shows a toast asking the user to pick a gift first.
        if (num.getCount() == 0) {
            if (this.activity.selectedGift != null) {
                this.activity.showGiftDialog(this.activity.selectedGift);
                return;
            } else {
                this.activity.toast(R.string.toast_live_gift_choose);
                return;
            }
        }
        // Any other entry applies its fixed count to the selected gift. An entry of 10 sets the
        // total to 10 and the label to "x10", then switches back to the hot list.
        this.activity.giftNum = num.getCount();
        this.activity.selectedGift.setTotalCount(this.activity.giftNum);
        this.activity.giftNumButton.setText("x" + this.activity.giftNum);
        this.activity.giftHotLayout.setVisibility(View.VISIBLE);
        this.activity.giftNumLayout.setVisibility(View.GONE);
    }
}
