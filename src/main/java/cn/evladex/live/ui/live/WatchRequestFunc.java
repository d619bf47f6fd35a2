package cn.evladex.live.ui.live;

import rx.functions.Func1;

import cn.evladex.live.bean.Live;

final class WatchRequestFunc implements Func1 {

    final LivePresenter presenter;
    final Live live;

    WatchRequestFunc(LivePresenter presenter, Live live) {
        this.presenter = presenter;
        this.live = live;
    }

    @Override
    public Object call(Object o) {
        Integer time = (Integer) o;

        // The sendOtherMessage result is discarded; the map re-emits the same time value downstream.
        return presenter.mModel.sendOtherMessage("watch", time.intValue(), live).map(new WatchResultFunc(this, time));
    }
}
