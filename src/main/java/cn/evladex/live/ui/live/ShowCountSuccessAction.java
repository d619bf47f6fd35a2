/*
 * Success end of reportShare's chain. When a view is present, it hides the loading shown in
 * reportShare and passes the share count to onLuckyDrawWon with no error.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

final class ShowCountSuccessAction implements Action1 {

    final LivePresenter presenter;

    ShowCountSuccessAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Integer count = (Integer) o;
        if (presenter.mView != null) {
            presenter.mView.dismissLoading();
            presenter.mView.onLuckyDrawWon(count.intValue(), null);

        }
    }
}
