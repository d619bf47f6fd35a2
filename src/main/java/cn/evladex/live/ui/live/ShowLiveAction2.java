package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;

import rx.functions.Action1;

final class ShowLiveAction2 implements Action1 {

    final LivePresenter presenter;

    ShowLiveAction2(LivePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Passes the live to the view with a null error. ShowErrorAction covers the other case.
     */
    @Override
    public final void call(Object obj) {
        Live live = (Live) obj;
        this.presenter.mView.onLiveUpdated(live, null);
    }
}
