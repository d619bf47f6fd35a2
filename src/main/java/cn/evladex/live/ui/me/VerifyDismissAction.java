package cn.evladex.live.ui.me;

import rx.functions.Action1;

final class VerifyDismissAction implements Action1 {
    final RelationshipPresenter presenter;

    VerifyDismissAction(RelationshipPresenter relationshipPresenter) {
        this.presenter = relationshipPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onFollowResult(null);
    }
}
