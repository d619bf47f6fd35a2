/*
 * Closes the live activity passed in at construction by calling its finish method when clicked.
 */
package cn.evladex.live.ui.live;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final BaseLiveActivity activity;

    FinishClickListener(BaseLiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
