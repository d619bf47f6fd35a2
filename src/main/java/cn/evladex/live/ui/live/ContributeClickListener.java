/*
 * Opens the contribution screen for the broadcaster of the current live room.
 */
package cn.evladex.live.ui.live;

import android.os.Bundle;
import android.view.View;

import cn.evladex.live.ui.live.contribute.BubbleContributeActivity;

final class ContributeClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    ContributeClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The broadcaster's user id is passed under the key "user", which the opened screen reads.
        bundle.putString("user", this.activity.live.userId);
        this.activity.startActivity(false, BubbleContributeActivity.class, bundle);
    }
}
