/*
 * Shares the live room to a target taken from the clicked view's tag. Each view wired to this
 * listener must carry a tag.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    TagClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }
    @Override
    public void onClick(View v) {
        this.activity.presenter.share(this.activity.context, v.getTag().toString(), true, this.activity.live, this.activity.isManager);
    }
}
