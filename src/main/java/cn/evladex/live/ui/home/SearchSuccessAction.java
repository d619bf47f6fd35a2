package cn.evladex.live.ui.home;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;

final class SearchSuccessAction implements rx.functions.Action1 {
    SearchSuccessAction(SearchResultPresenter paramSearchResultPresenter, int page) {
        this.presenter = paramSearchResultPresenter;
        this.page = page;
    }

    @Override
    public final void call(Object paramObject) {
        // Reports the page that the request asked for.
        Data<Live> data = (Data) paramObject;
        presenter.mView.onDataLoaded(page, data);
    }
    final SearchResultPresenter presenter;
    final int page;
}
