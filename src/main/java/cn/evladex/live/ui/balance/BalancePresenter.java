/*
 * Concrete balance presenter; its subscribe step starts no loading of its own.
 */
package cn.evladex.live.ui.balance;

public final class BalancePresenter extends BalanceContract.BalancePresenterBase {

    @Override
    public final void subscribe() {
    }
}
