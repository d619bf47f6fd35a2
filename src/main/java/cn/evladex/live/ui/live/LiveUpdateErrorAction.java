/*
 * RxJava error callback for a Live refresh, paired with LiveUpdatedAction. Both report through
 * onLiveUpdated, so the view tells success from failure by which argument is null.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;

final class LiveUpdateErrorAction implements Action1 {

    final LivePresenter presenter;

    LiveUpdateErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        Throwable e = (Throwable) obj;
        // Reports failure through onLiveUpdated with a null live and the wrapped cause.
        this.presenter.mView.onLiveUpdated(null, new SmileException(e));
    }
}
