/*
 * Turns the loaded gift list into the view callback, so that exactly one of the list or the error
 * argument is non-null.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.evladex.live.bean.Gift;
import cn.garratec.SmileException;

import java.util.List;

final class GiftListAction implements Action1 {

    final LivePresenter presenter;

    GiftListAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        List<Gift> list = (List) obj;
        // A null or empty list counts as a failure and is reported as SmileException code 10000
        // rather than as an empty success.
        if (list == null || list.size() <= 0) {
            this.presenter.mView.onGiftListLoaded(null, new SmileException(10000, "gift is null"));
        } else {
            this.presenter.mView.onGiftListLoaded(list, null);
        }
    }
}
