/*
 * Closes the contribution ranking screen when its back area is tapped;
 * BubbleContributeActivity.initView attaches it to ll_left.
 */
package cn.evladex.live.ui.live.contribute;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final BubbleContributeActivity activity;

    BackClickListener(BubbleContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
