/*
 * Closes the rank screen by finishing its activity when the bound view is clicked.
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class RankCloseClickListener implements View.OnClickListener {
    final RankActivity activity;

    RankCloseClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
