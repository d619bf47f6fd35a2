/*
 * Debounced retry handler built by the contribution screen's view binder;
 * DebouncingOnClickListener drops rapid repeat taps, and each accepted click calls the activity's
 * retry.
 */
package cn.evladex.live.ui.me;

import android.view.View;

final class MyContributionRetryClick extends butterknife.internal.DebouncingOnClickListener {
    final MyContributionActivity$$ViewBinder binder;
    final MyContributionActivity activity;

    MyContributionRetryClick(MyContributionActivity$$ViewBinder binder, MyContributionActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.retry();
    }
}
