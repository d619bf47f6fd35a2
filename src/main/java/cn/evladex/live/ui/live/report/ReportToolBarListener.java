/*
 * Handles the report screen's toolbar. The left action closes the activity, and the right action
 * submits the chosen reason. Submitting needs a picked button whose text is not empty. It then
 * shows loading, posts a ReportBody built from the live id and that text, maps the response
 * through ReportResultMapper, and sends the outcome to the success or error callback.
 */
package cn.evladex.live.ui.live.report;

import android.text.TextUtils;
import android.widget.Button;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.body.ReportBody;
import cn.evladex.live.http.model.OtherAPIModel;
import cn.evladex.live.http.model.ReportResultMapper;
import cn.garratec.listener.OnToolBarListener;

final class ReportToolBarListener implements OnToolBarListener {

    final ReportActivity activity;

    ReportToolBarListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void clickLeft() {
        activity.finish();
    }

    @Override
    public final void clickRight() {
        ReportPresenter presenter;
        Button selectedButton;
        Live live;

        if (activity.selectedIndex == -1)
            activity.showToast("请选择举报类型");
        else {
            presenter = activity.mPresenter;
            selectedButton = activity.buttons[activity.selectedIndex];
            live = activity.live;

            // The reason that gets sent is the selected button's label, not text the user types.
            CharSequence message = selectedButton.getText().toString();

            if (TextUtils.isEmpty(message)) presenter.mView.showToast("请填写举报理由");
            else {
                presenter.mView.showLoading();

                OtherAPIModel model = presenter.mModel;
                // live.liveId must be a decimal integer string, or parseInt throws before the
                // request is made. The subscription is kept in mRxFactory.
                presenter.mRxFactory.add(OtherAPIModel.wrap(model.getApi()
                        .report(new ReportBody(Integer.parseInt(live.liveId), message.toString()))
                        .map(new ReportResultMapper(model)))
                        .subscribe(new ReportSuccessCallback(presenter), new ReportErrorCallback(presenter)));
            }
        }
    }
}
