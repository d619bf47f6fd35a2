/*
 * RxJava callback for the live presenter that ends the user session. It drops the stored user and
 * the IM connection, opens the login screen, and empties the presenter's RxFactory.
 */
package cn.evladex.live.ui.live;

import android.content.Context;

import rx.functions.Action1;

import cn.evladex.live.manager.SessionManager;

public final class ClearSessionAction implements Action1 {
    final LivePresenter presenter;
    final Context context;

    public ClearSessionAction(LivePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void call(Object obj) {
        // Both clearSession overloads run, the no-argument one first and then the Context one,
        // before RxFactory is cleared. The value is ignored.
        SessionManager.clearSession();
        SessionManager.clearSession(context);
        presenter.mRxFactory.clear();
    }
}
