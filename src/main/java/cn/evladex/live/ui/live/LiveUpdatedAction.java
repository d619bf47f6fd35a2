/*
 * RxJava success callback for a Live refresh that casts each emitted item to Live. An item of
 * another type throws ClassCastException before the view is reached.
 */
package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;

import rx.functions.Action1;

final class LiveUpdatedAction implements Action1 {

    final LivePresenter presenter;

    LiveUpdatedAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Passes the live to the view with a null error. LiveUpdateErrorAction covers the other case.
     */
    @Override
    public final void call(Object obj) {
        Live live = (Live) obj;
        this.presenter.mView.onLiveUpdated(live, null);
    }
}
