/*
 * Retry button handler created by the view binder, which calls the hot fragment's retry(); the
 * debouncing base class drops repeat clicks until it re-enables after the first.
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class HotRetryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final HomeHotFragment$$ViewBinder binder;
    final HomeHotFragment fragment;

    HotRetryClickListener(HomeHotFragment$$ViewBinder binder, HomeHotFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.retry();
    }
}
