/*
 * Success counterpart of GiftErrorAction: it reports the emitted IM message to the view together
 * with the captured gift and a null error.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.evladex.live.bean.Gift;

import io.rong.imlib.model.Message;

final class GiftSuccessAction implements Action1 {

    final LivePresenter presenter;
    final Gift gift;

    GiftSuccessAction(LivePresenter presenter, Gift gift) {
        this.presenter = presenter;
        this.gift = gift;
    }

    @Override
    public void call(Object o) {
        // Any emitted item that is not a Message throws ClassCastException here.
        Message message = (Message) o;

        presenter.mView.onGiftSent(gift, message, null);
    }
}
