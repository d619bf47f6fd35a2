/*
 * Success handler for a first-page search that passes the loaded data to the view.
 */
package cn.evladex.live.ui.home;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;

final class SearchSuccessAction implements rx.functions.Action1 {
    SearchSuccessAction(SearchResultPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public final void call(Object result) {
        // Reports the page that the request asked for.
        Data<Live> data = (Data) result;
        presenter.mView.onDataLoaded(page, data);
    }
    /**
     * Fixed at construction; searchFirstPage always passes page 1.
     */
    final SearchResultPresenter presenter;
    final int page;
}
