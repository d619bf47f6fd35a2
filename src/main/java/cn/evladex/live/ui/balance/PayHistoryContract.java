/*
 * Declares the MVP contract for the payment history list: a presenter base over an order-API
 * model, and a view that receives one page of PayRecord results.
 */
package cn.evladex.live.ui.balance;

import cn.evladex.live.bean.PayRecord;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.OrderAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface PayHistoryContract {

    abstract class PayHistoryPresenter extends BasePresenter<Model, PayHistoryView> {}

    abstract class Model extends OrderAPIModel {}

    interface PayHistoryView extends BaseStateView {

        void showRecords(Data<PayRecord> records);
    }

}
