/*
 * Forwards taps on the retry view to the activity's retry, which reloads the first page. The
 * ButterKnife debouncing base filters out rapid repeated taps before doClick runs.
 */
package cn.evladex.live.ui.live.contribute;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RetryClickListener extends DebouncingOnClickListener {

    final BubbleContributeActivity$$ViewBinder binder;

    final BubbleContributeActivity activity;

    RetryClickListener(BubbleContributeActivity$$ViewBinder binder, BubbleContributeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.retry();
    }
}
