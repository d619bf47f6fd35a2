/*
 * Rx error step for a follow request: it hides the loading indicator and reports the error wrapped
 * in a SmileException, whose message is the cause's own message.
 */
package cn.evladex.live.ui.me;

import cn.garratec.SmileException;
import rx.functions.Action1;

final class FollowErrorAction implements Action1 {
    final RelationshipPresenter presenter;

    FollowErrorAction(RelationshipPresenter relationshipPresenter) {
        this.presenter = relationshipPresenter;
    }

    @Override
    public final void call(Object result) {
        Throwable error = (Throwable) result;
        this.presenter.mView.dismissLoading();
        this.presenter.mView.onFollowResult(new SmileException(error));
    }
}
