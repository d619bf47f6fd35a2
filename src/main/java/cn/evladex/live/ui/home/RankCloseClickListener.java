package cn.evladex.live.ui.home;

import android.view.View;

final class RankCloseClickListener implements View.OnClickListener {
    final RankActivity activity;

    RankCloseClickListener(RankActivity rankactivity) {
        activity = rankactivity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes the whole activity, not only the visible rank fragment.
        activity.finish();
    }
}
