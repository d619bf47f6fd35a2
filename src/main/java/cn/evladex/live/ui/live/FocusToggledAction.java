package cn.evladex.live.ui.live;

import rx.functions.Action1;

final class FocusToggledAction implements Action1 {
    final LivePresenter presenter;
    final boolean flag;

    FocusToggledAction(LivePresenter presenter, boolean z) {
        this.presenter = presenter;
        this.flag = z;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.mView.dismissLoading();
        // The view receives the inverse of the constructor flag, and always a null error.
        this.presenter.mView.onFocusToggled(!flag, null);
    }
}
