/*
 * Concrete AuthContract presenter; subscribe is empty, so nothing runs on subscription.
 */
package cn.evladex.live.ui.me;

public final class AuthPresenterImpl extends AuthContract.Presenter {
    @Override
    public final void subscribe() {
    }
}
