/*
 * Declares the MVP contract for recharging: the model exposes Rx streams for the product list, for
 * creating a recharge order as PayParams, and for the balance, while the view receives products, a
 * payment to start, the balance as a long, and errors.
 */
package cn.evladex.live.ui.balance;

import rx.Observable;

import cn.evladex.live.bean.Balance;
import cn.evladex.live.bean.Pay;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.service.pay.PayParams;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface RechargeContract {

    interface Model extends BaseModel {

        Observable<Data<Pay>> getProducts();

        Observable<PayParams> recharge(PayParams params);

        Observable<Balance> getBalance();
    }

    abstract class Presenter extends BasePresenter<Model, RechargeView> {}

    interface RechargeView extends BaseStateView {

        void showProducts(Data<Pay> items);

        void startPay(PayParams params);

        void showBalance(long balance);

        void showError(Throwable error);
    }
}
