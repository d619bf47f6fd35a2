/*
 * Implements the recharge model on top of the order and user API models. Each call takes the
 * service response, unwraps it with ApiResultMap and passes it through the models' applySchedulers
 * setup.
 */
package cn.evladex.live.ui.balance;

import rx.Observable;

import cn.evladex.live.bean.Balance;
import cn.evladex.live.bean.Pay;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.body.RechargeBody;
import cn.evladex.live.http.model.OrderAPIModel;
import cn.evladex.live.http.model.OrderTransactionMapper;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.service.pay.PayParams;

public class RechargeModel implements RechargeContract.Model {

    private OrderAPIModel orderModel = new OrderAPIModel();
    private UserAPIModel userModel  = new UserAPIModel();

    @Override
    public final Observable<Data<Pay>> getProducts() {
        return OrderAPIModel.applySchedulers(orderModel.getService().getProducts().map(new ApiResultMap<>()));
    }

    @Override
    public final Observable<Balance> getBalance() {
        return UserAPIModel.applySchedulers(userModel.getService().getBalance().map(new ApiResultMap<>()));
    }

    @Override
    public final Observable<PayParams> recharge(PayParams params) {
        OrderAPIModel model = orderModel;

        // Only money, cats, attach and platform are taken from the params into the request body.
        RechargeBody body = new RechargeBody(params.money, params.cats, params.attach, params.platform);
        // After unwrapping, OrderTransactionMapper turns the order result into the PayParams that
        // the view later hands to the payment helper.
        return OrderAPIModel.applySchedulers(model.getService().recharge(body).map(new ApiResultMap<>())
                .map(new OrderTransactionMapper(model)));
    }

}
