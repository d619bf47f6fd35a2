/*
 * Retry button handler created by the view binder, which calls the new fragment's retry(); the
 * debouncing base class drops repeat clicks until it re-enables after one.
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class NewRetryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final HomeNewFragment$$ViewBinder binder;
    final HomeNewFragment fragment;

    NewRetryClickListener(HomeNewFragment$$ViewBinder binder, HomeNewFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.retry();
    }
}
