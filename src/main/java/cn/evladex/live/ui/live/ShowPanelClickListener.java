/*
 * Opens the gift panel on the hot list, provided gifts have been loaded.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    ShowPanelClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }
    @Override
    public void onClick(View v) {
        // An empty giftMap means the gift list never arrived, so a toast is shown instead of an
        // empty panel.
        if (this.activity.giftMap.size() > 0) {
            this.activity.giftLayout.setVisibility(View.VISIBLE);
            this.activity.giftHotLayout.setVisibility(View.VISIBLE);
            if (this.activity.giftNumLayout.getVisibility() == View.VISIBLE) {
                this.activity.giftNumLayout.setVisibility(View.GONE);
            }
        } else {
            this.activity.toast("网络不给力，请重新进入直播间");
        }
    }
}
