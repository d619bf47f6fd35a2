/*
 * Failure callback for refresh: writes the throwable's text to SLog, then calls onLoadFailed with
 * the current page; unlike the next-page error action, it does not step page back.
 */
package cn.evladex.live.ui.me;

import cn.garratec.util.SLog;

final class RelationshipPageErrorAction implements rx.functions.Action1 {
    final RelationshipPresenter presenter;

    RelationshipPageErrorAction(RelationshipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        Throwable error = (Throwable)result;
        SLog.e(error.toString());
        this.presenter.mView.onLoadFailed(this.presenter.page, error);
    }
}
