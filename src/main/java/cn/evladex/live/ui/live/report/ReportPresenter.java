/*
 * Report presenter; all of its behaviour comes from ReportContract.Presenter and its base class.
 */
package cn.evladex.live.ui.live.report;

public final class ReportPresenter extends
        ReportContract.Presenter {

}
