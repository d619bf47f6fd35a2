/*
 * Serves as the error handler of loadNotices(): any failure reaches the view as a null notice
 * list.
 */
package cn.evladex.live.ui.home;

final class HomeListEmptyCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;

    HomeListEmptyCallback(HomeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onNoticesLoaded(null);
    }
}
