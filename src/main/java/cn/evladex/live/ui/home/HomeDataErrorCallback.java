/*
 * Reports a failed home list load to the view with the presenter's pageNumber as read when the
 * error arrives.
 */
package cn.evladex.live.ui.home;

final class HomeDataErrorCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;

    HomeDataErrorCallback(HomeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.mView.onLoadError(presenter.pageNumber, (Throwable) obj);
    }
}
