/*
 * Passes an emitted Integer count to the view's onWatchCountUpdated with no error; a null item
 * would throw on intValue().
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

final class ShowCountAction implements Action1 {

    final LivePresenter presenter;

    ShowCountAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Integer count = (Integer) o;
        presenter.mView.onWatchCountUpdated(count.intValue(), null);
    }
}
