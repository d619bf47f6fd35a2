package cn.evladex.live.ui.home;

final class HomeDataErrorCallback implements b.c.b_2 {
    final HomeListPresenter presenter;

    HomeDataErrorCallback(HomeListPresenter homelistpresenter) {
        presenter = homelistpresenter;
    }

    @Override
    public final void call(Object obj) {
        // Passes the raw Throwable on; the focus error path wraps it instead.
        presenter.mView.onLoadError(presenter.pageNumber, (Throwable) obj);
    }
}
