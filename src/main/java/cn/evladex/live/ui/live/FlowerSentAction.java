/*
 * RxJava success callback for the live presenter that tells the view a flower send finished.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

/**
 * Any emitted item calls onFlowerSent with null, the no-error case.
 */
final class FlowerSentAction implements Action1 {

    final LivePresenter presenter;

    FlowerSentAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        presenter.mView.onFlowerSent(null);
    }
}
