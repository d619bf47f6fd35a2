/*
 * Debounced back click for the contribution screen, built by its view binder with both binder and
 * activity; DebouncingOnClickListener filters rapid repeats before doClick calls onBack.
 */
package cn.evladex.live.ui.me;

import android.view.View;

final class MyContributionBackClick extends butterknife.internal.DebouncingOnClickListener {
    final MyContributionActivity$$ViewBinder binder;
    final MyContributionActivity activity;

    MyContributionBackClick(MyContributionActivity$$ViewBinder binder, MyContributionActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onBack();
    }
}
