package cn.evladex.live.ui.me;

/**
 * Reports the failure with the current page and does not log it; then steps the page back, so that
 * the next load more asks for the failed page again.
 */
final class RelationshipNextPageErrorAction implements rx.functions.Action1 {
    final RelationshipPresenter presenter;

    RelationshipNextPageErrorAction(RelationshipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        Throwable error = (Throwable)result;
        this.presenter.mView.onLoadFailed(this.presenter.page, error);
        this.presenter.page -= 1;
    }
}
