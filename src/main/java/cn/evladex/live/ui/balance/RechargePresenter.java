/*
 * Loads the user balance only when loadBalance is called, sending success and failure to the two
 * balance callbacks and keeping the subscription in mRxFactory.
 */
package cn.evladex.live.ui.balance;

public final class RechargePresenter extends RechargeContract.Presenter {
    @Override
    public final void subscribe() {
    }

    public final void loadBalance() {
        mRxFactory.add(mModel.getBalance().subscribe(new BalanceCallback(this), new BalanceErrorCallback(this)));
    }
}
