package cn.evladex.live.ui.live;

import rx.functions.Func1;

import cn.evladex.live.bean.Live;

final class FlowerRequestFunc implements Func1 {

    final LivePresenter presenter;
    final Live live;
    final boolean isGuard;

    FlowerRequestFunc(LivePresenter presenter, Live live, boolean isGuard) {
        this.presenter = presenter;
        this.live = live;
        this.isGuard = isGuard;
    }

    @Override
    public Object call(Object o) {
        // The upstream item is ignored; every call sends a "flower" text message with an empty
        // user id.
        return presenter.mModel.sendTextMessage("flower", "", live,isGuard );
    }
}
