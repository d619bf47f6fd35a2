/*
 * Reports a loaded Live to the view's onStartLiveResult with a null error; LiveLoadErrorAction
 * reports failures through the same callback.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.evladex.live.bean.Live;

final class ShowLiveAction implements Action1 {

    final LivePresenter presenter;

    ShowLiveAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Live live = (Live) o;
        presenter.mView.onStartLiveResult(live, null);
    }
}
