/*
 * Rx success step for a follow request; the item is ignored, and the null passed to onFollowResult
 * is what tells success apart from FollowErrorAction's exception.
 */
package cn.evladex.live.ui.me;

import rx.functions.Action1;

final class FollowSuccessAction implements Action1 {
    final RelationshipPresenter presenter;

    FollowSuccessAction(RelationshipPresenter relationshipPresenter) {
        this.presenter = relationshipPresenter;
    }

    @Override
    public final void call(Object result) {
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onFollowResult(null);
    }
}
