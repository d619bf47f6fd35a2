/*
 * Retry button handler created by the view binder, which calls the focus fragment's retry();
 * ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself after
 * handling one.
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class FocusRetryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final HomeFocusFragment$$ViewBinder binder;
    final HomeFocusFragment fragment;

    FocusRetryClickListener(HomeFocusFragment$$ViewBinder binder, HomeFocusFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.retry();
    }
}
