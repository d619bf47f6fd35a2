package cn.evladex.live.ui.home;

import cn.evladex.live.http.model.HomeAPIModel;
import cn.evladex.live.http.model.HomeResultsMapper;

public final class HomeListPresenter extends HomeContract.HomePresenter {
    /**
     * Pages count from 1. refresh() resets to 1 and loadMore() increments before sending the
     * request; a failed loadMore() steps it back.
     */
    protected int pageNumber;

    public HomeListPresenter() {
        pageNumber = 1;
    }

    public final void loadNotices() {
        // Errors end in HomeListEmptyCallback, so the view gets null notices rather than an error.
        mRxFactory.add(HomeAPIModel.applySchedulers(mModel.getService().getNotices().map(new HomeResultsMapper(mModel))).subscribe(new HomeListLoadedCallback(this), new HomeListEmptyCallback(this)));
    }

    public final void refresh(String sort) {
        pageNumber = 1;
        mRxFactory.add(mModel.loadHomeList(sort, pageNumber).subscribe(new HomeDataLoadedCallback(this), new HomeDataErrorCallback(this)));
    }

    public final void loadMore(String sort) {
        // Callbacks report the page asked for here, so a refresh started meanwhile does not change
        // the page they report.
        pageNumber = 1 + pageNumber;
        mRxFactory.add(mModel.loadHomeList(sort, pageNumber).subscribe(new HomeMoreDataCallback(this, pageNumber), new HomeMoreErrorCallback(this, pageNumber)));
    }

    @Override
    public final void subscribe() {
    }
}
