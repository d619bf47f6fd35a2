/*
 * Hands the notice list produced by loadNotices() to the view, cast unchecked from the Rx result
 * object.
 */
package cn.evladex.live.ui.home;

import java.util.List;

final class HomeListLoadedCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;

    HomeListLoadedCallback(HomeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onNoticesLoaded((List)obj);
    }
}
