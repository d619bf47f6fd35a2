/*
 * Retry button handler created by the view binder, which calls the search activity's retry(); the
 * debouncing base class ignores repeat clicks until it re-enables after one.
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class SearchRetryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity activity;

    SearchRetryClickListener(SearchActivity$$ViewBinder binder, SearchActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.retry();
    }
}
