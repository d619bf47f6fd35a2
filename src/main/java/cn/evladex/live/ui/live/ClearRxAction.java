/*
 * An Rx success callback that ignores the emitted value and clears every subscription held by the
 * presenter's mRxFactory.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

public final class ClearRxAction implements Action1 {
    final LivePresenter presenter;

    public ClearRxAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        this.presenter.mRxFactory.clear();
    }
}
