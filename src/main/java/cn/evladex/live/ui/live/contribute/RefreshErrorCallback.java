/*
 * Reports a failed refresh to the view with the presenter's page, which refresh set to 1, and
 * leaves page unchanged.
 */
package cn.evladex.live.ui.live.contribute;

import rx.functions.Action1;

final class RefreshErrorCallback implements Action1 {

    final BubbleContributePresenter presenter;

    RefreshErrorCallback(BubbleContributePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object error) {
        presenter.mView.showError(presenter.page, ((Throwable) error));
    }
}
