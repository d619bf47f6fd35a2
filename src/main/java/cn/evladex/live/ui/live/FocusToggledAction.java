/*
 * RxJava success callback for a follow toggle that hides loading and then reports to the view. For
 * follow = true the view gets false, and for false it gets true.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

final class FocusToggledAction implements Action1 {
    final LivePresenter presenter;
    final boolean follow;

    FocusToggledAction(LivePresenter presenter, boolean follow) {
        this.presenter = presenter;
        this.follow = follow;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.mView.dismissLoading();
        // The view receives the inverse of the follow state it was given, and always a null error.
        this.presenter.mView.onFocusToggled(!follow, null);
    }
}
