/*
 * RxJava success callback for the follow chain that tells the live view the chained steps
 * finished.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

/**
 * Any emitted item clears the load error by passing null.
 */
final class FocusAddedAction implements Action1 {

    final LivePresenter presenter;

    FocusAddedAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        presenter.mView.onFocusAdded(null);
    }
}
