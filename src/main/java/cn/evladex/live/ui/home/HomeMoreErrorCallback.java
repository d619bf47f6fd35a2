package cn.evladex.live.ui.home;

final class HomeMoreErrorCallback implements rx.functions.Action1 {
    final HomeListPresenter presenter;
    final int page;

    HomeMoreErrorCallback(HomeListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void call(Object obj) {
        // Reports the page loadMore() asked for together with the raw Throwable, and steps
        // pageNumber back so that the next loadMore() asks for that page again.
        presenter.pageNumber = page - 1;
        presenter.mView.onLoadError(page, (Throwable) obj);
    }
}
