/*
 * Declares the MVP contract for the balance screen: a presenter base bound to UserAPIModel and
 * BalanceView, and the view callbacks the presenter drives with income, ID-verification and error
 * results.
 */
package cn.evladex.live.ui.balance;

import cn.evladex.live.bean.IDVerify;
import cn.evladex.live.bean.Income;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface BalanceContract {

    abstract class BalancePresenterBase extends BasePresenter<UserAPIModel, BalanceView> {}

    interface BalanceView extends BaseStateView {
        void showIncome(Income income);

        void showIdVerify(IDVerify idVerify);

        /**
         * The error may be null; WithdrawalDoneAction passes null.
         */
        void showError(SmileException error);
    }
}
