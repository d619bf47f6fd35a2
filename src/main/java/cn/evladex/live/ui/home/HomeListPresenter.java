package cn.evladex.live.ui.home;

import cn.evladex.live.http.model.HomeAPIModel;
import cn.evladex.live.http.model.HomeResultsMapper;
import cn.garratec.base.mvp.RxFactory;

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
        RxFactory rxfactory = mRxFactory;
        HomeAPIModel homeapimodel = mModel;
        // Errors end in HomeListEmptyCallback, so the view gets null notices rather than an error.
        rxfactory.add(HomeAPIModel.applySchedulers(homeapimodel.getService().getNotices().map(new HomeResultsMapper(homeapimodel))).subscribe(new HomeListLoadedCallback(this), new HomeListEmptyCallback(this)));
    }

    public final void refresh(String s) {
        pageNumber = 1;
        mRxFactory.add(mModel.loadHomeList(s, pageNumber).subscribe(new HomeDataLoadedCallback(this), new HomeDataErrorCallback(this)));
    }

    public final void loadMore(String s) {
        // Callbacks report the page asked for here, so a refresh started meanwhile does not change
        // the page they report.
        pageNumber = 1 + pageNumber;
        mRxFactory.add(mModel.loadHomeList(s, pageNumber).subscribe(new HomeMoreDataCallback(this, pageNumber), new HomeMoreErrorCallback(this, pageNumber)));
    }

    @Override
    public final void subscribe() {
    }
}
