package cn.evladex.live.ui.live;

import rx.functions.Func1;

import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.Live;

final class GiftRequestFunc implements Func1 {

    final LivePresenter presenter;
    final Gift gift;
    final Live live;
    final boolean isGuard;

    GiftRequestFunc(LivePresenter presenter, Gift gift, Live live,boolean isGuard) {
        this.presenter = presenter;
        this.gift = gift;
        this.live = live;
        this.isGuard = isGuard;
    }

    @Override
    public Object call(Object o) {
        // The upstream item is ignored; gift, live and isGuard fixed at construction decide the
        // gift message sent.
        return presenter.mModel.sendGiftMessage(gift, live,isGuard);
    }
}
