package cn.evladex.live.ui.home;

import android.view.View;

/**
 * Retry handler built by the view binder; a click only calls fragment.retry().
 */
final class HotRetryClickListener extends butterknife.internal.DebouncingOnClickListener {
    final HomeHotFragment$$ViewBinder binder;
    final HomeHotFragment fragment;

    HotRetryClickListener(HomeHotFragment$$ViewBinder homehotfragment_viewbinder, HomeHotFragment homehotfragment) {
        super();
        binder = homehotfragment_viewbinder;
        fragment = homehotfragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.retry();
    }
}
