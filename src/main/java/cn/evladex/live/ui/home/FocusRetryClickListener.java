package cn.evladex.live.ui.home;

import android.view.View;

/**
 * Retry handler built by the view binder; a click only calls fragment.retry().
 */
final class FocusRetryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final HomeFocusFragment$$ViewBinder binder;
    final HomeFocusFragment fragment;

    FocusRetryClickListener(HomeFocusFragment$$ViewBinder homefocusfragment_viewbinder, HomeFocusFragment homefocusfragment) {
        super();
        binder = homefocusfragment_viewbinder;
        fragment = homefocusfragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.retry();
    }
}
