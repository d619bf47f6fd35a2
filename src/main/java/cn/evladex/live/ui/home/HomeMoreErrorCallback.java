package cn.evladex.live.ui.home;

final class HomeMoreErrorCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;

    HomeMoreErrorCallback(HomeListPresenter homelistpresenter) {
        presenter = homelistpresenter;
    }

    @Override
    public final void call(Object obj) {
        // Reports the page already incremented by loadMore() together with the raw Throwable.
        presenter.mView.onLoadError(presenter.pageNumber, (Throwable) obj);
    }
}
