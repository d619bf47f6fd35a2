package cn.evladex.live.ui.live;

import rx.functions.Action1;

public final class ClearRxOnCallAction implements Action1<Object> {
    final LivePresenter presenter;

    public ClearRxOnCallAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the presenter's RxFactory whatever value arrives. The value is not read.
     */
    @Override
    public final void call(Object result) {
        this.presenter.mRxFactory.clear();
    }
}
