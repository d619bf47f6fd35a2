/*
 * Declares the report screen's presenter, whose subscribe does nothing, and its view. The view
 * adds a success hook to the loading and toast methods it inherits.
 */
package cn.evladex.live.ui.live.report;

import cn.evladex.live.http.model.OtherAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface ReportContract {

    abstract class Presenter extends BasePresenter<OtherAPIModel, ReportView> {

        @Override public void subscribe() {

        }
    }

    interface ReportView extends BaseStateView {

        void onReportSuccess();

    }

}
