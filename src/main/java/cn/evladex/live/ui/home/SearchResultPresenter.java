package cn.evladex.live.ui.home;

import android.text.TextUtils;

public final class SearchResultPresenter extends SearchContract.SearchPresenter{

    /**
     * The success and error actions report the page their request asked for; a failed next page
     * steps page back.
     */
    protected int page = 1;

    public final void searchFirstPage(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mView.onSearchMessage("请填写搜索内容");
            return;
        }
        page = 1;
        mRxFactory.add(this.mModel.searchLives(page, keyword).subscribe(new SearchSuccessAction(this, page), new SearchErrorAction(this, page)));
    }

    public final void loadNextPage(String keyword) {
        // Incremented before the request; FocusErrorCallback steps it back when the request fails.
        // Starting from 1, two pull ups request pages 2 and then 3.
        page += 1;
        mRxFactory.add(this.mModel.searchLives(page, keyword).subscribe(new FocusDataCallback(this, page), new FocusErrorCallback(this, page)));
    }
}
