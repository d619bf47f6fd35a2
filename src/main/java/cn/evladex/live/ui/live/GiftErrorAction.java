/*
 * Reports a failed gift send to the view through onGiftSent, with the gift captured at
 * construction, no message and the wrapped error.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.evladex.live.bean.Gift;
import cn.garratec.SmileException;

final class GiftErrorAction implements Action1 {

    final LivePresenter presenter;
    /**
     * Captured here because the error callback receives only the throwable, not the gift.
     */
    final Gift gift;

    GiftErrorAction(LivePresenter presenter, Gift gift) {
        this.presenter = presenter;
        this.gift = gift;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;

        presenter.mView.onGiftSent(gift, null, new SmileException(throwable));
    }
}
