package cn.evladex.live.ui.live;

import rx.functions.Action1;

/**
 * Any emitted item clears the load error by passing null.
 */
final class DismissShareAction implements Action1 {

    final LivePresenter presenter;

    DismissShareAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        presenter.mView.onFocusAdded(null);
    }
}
