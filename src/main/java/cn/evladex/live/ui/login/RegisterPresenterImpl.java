/*
 * Concrete register presenter with an empty subscribe hook; RegisterClickListener and
 * RegisterSubscriber use its view, model and mRxFactory directly.
 */
package cn.evladex.live.ui.login;

public final class RegisterPresenterImpl extends RegisterContract.RegisterPresenter {
    @Override
    public final void subscribe() {

    }
}
