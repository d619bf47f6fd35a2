/*
 * Declares the MVP pieces for income records: an abstract presenter typed on Model and IncomeView,
 * a Model that adds nothing to OrderAPIModel, and a view that receives Data of DrawalApply or a
 * Throwable.
 */
package cn.evladex.live.ui.balance;

import cn.evladex.live.bean.DrawalApply;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.OrderAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface IncomeContract {
    abstract class IncomePresenter extends BasePresenter<Model, IncomeView> {

    }

    class Model extends OrderAPIModel {

    }

    interface IncomeView extends BaseStateView {

        void showIncome(Data<DrawalApply> data);

        void showError(Throwable t);
    }
}
