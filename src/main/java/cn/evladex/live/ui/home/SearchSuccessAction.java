package cn.evladex.live.ui.home;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;

final class SearchSuccessAction implements rx.functions.Action1 {
    SearchSuccessAction(SearchResultPresenter paramSearchResultPresenter) {
        this.presenter = paramSearchResultPresenter;
    }

    @Override
    public final void call(Object paramObject) {
        // Reports presenter.page as it is at delivery time.
        Data<Live> data = (Data) paramObject;
        ((SearchContract.SearchView) presenter.mView).onDataLoaded(presenter.page, data);
    }
    final SearchResultPresenter presenter;
}
