/*
 * The error path for loading the gift list. It logs the message and passes the view a null list
 * with the throwable wrapped in a SmileException.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

final class GiftListErrorAction implements Action1 {

    final LivePresenter presenter;

    GiftListErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        Throwable e = (Throwable) obj;
        SLog.e(e.getMessage());
        this.presenter.mView.onGiftListLoaded(null, new SmileException(e));
    }
}
