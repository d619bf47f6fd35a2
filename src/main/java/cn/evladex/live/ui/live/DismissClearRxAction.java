package cn.evladex.live.ui.live;

import rx.functions.Action1;

public final class DismissClearRxAction implements Action1 {
    final LivePresenter presenter;

    public DismissClearRxAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the presenter's RxFactory. The emitted value is ignored.
     */
    @Override
    public final void call(Object result) {
        this.presenter.mRxFactory.clear();
    }
}
