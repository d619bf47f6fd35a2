/*
 * Lets the user report a live stream by picking one of six reason buttons and then pressing the
 * toolbar's right action. initView reads the Live from the "live" extra and fills buttons in a
 * fixed order. onClick maps a tapped button to its index and restyles all six so that only the
 * chosen one is highlighted. ReportToolBarListener reads selectedIndex, buttons and live to send
 * the report, and the presenter's callbacks drive showLoading, dismissLoading, showToast and
 * onReportSuccess.
 */
package cn.evladex.live.ui.live.report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.http.model.OtherAPIModel;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.listener.OnToolBarListener;

public class ReportActivity extends BaseActivityWithNavi<ReportPresenter, OtherAPIModel> implements ReportContract.ReportView {

    Button[] buttons;
    /**
     * -1 means no reason has been picked yet; submitting in that state only shows a toast.
     */
    int selectedIndex = -1;

    Live live;

    @Override protected String title() {
        return "举报";
    }

	@Override
	public Object right() {
        return "提交";
	}

	@Override
	public OnToolBarListener setOnToolBarListener() {
		return new ReportToolBarListener(this);
	}

	@Override
	public boolean canSwipeBack() {
		return true;
	}

    @Override protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_report, null);
    }

    @Override public void initView() {
        super.initView();

        live = (Live) getBundle().getSerializable("live");

        // The array order must match the indices that onClick sets, because the toolbar listener
        // reads buttons[selectedIndex].
        buttons = new Button[6];
        buttons[0] = (Button) findView(R.id.btn_report_sex);
        buttons[1] = (Button) findView(R.id.btn_report_rubbish);
        buttons[2] = (Button) findView(R.id.btn_report_attack);
        buttons[3] = (Button) findView(R.id.btn_report_info);
        buttons[4] = (Button) findView(R.id.btn_report_virtual);
        buttons[5] = (Button) findView(R.id.btn_report_other);
    }

	public void onClick(View view) {
        // Example: tapping btn_report_attack sets index 2. An unknown id leaves the previous
        // choice in place.
        switch (view.getId()) {
				case R.id.btn_report_sex:
					selectedIndex = 0;
					break;
				case R.id.btn_report_rubbish:
					selectedIndex = 1;
					break;
				case R.id.btn_report_attack:
					selectedIndex = 2;
					break;
				case R.id.btn_report_info:
					selectedIndex = 3;
					break;
				case R.id.btn_report_virtual:
					selectedIndex = 4;
					break;
				case R.id.btn_report_other:
					selectedIndex = 5;
					break;
			default:
				break;
		}

        // Nothing is restyled until a reason is chosen. After that, each tap restyles all six
        // buttons and resets every unselected one.
        if (selectedIndex != -1) {
            for (int i = 0; i < buttons.length; i++) {
                if (i == selectedIndex) {
                    buttons[i].setBackgroundResource(R.drawable.btn_report_pre);
                    buttons[i].setTextColor(getResources().getColor(R.color.color_white));
                } else {
                    buttons[i].setTextColor(getResources().getColor(R.color.color_f9f9f9));
                    buttons[i].setBackgroundResource(R.drawable.btn_report_nor);
                }
            }
        }
	}

    @Override public final void onReportSuccess() {
        toast("举报成功");
        // The screen closes once the report succeeds. On failure it stays open, so the user can
        // submit again.
        finish();
    }

    @Override public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "");
    }

    @Override public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override public void showToast(String msg) {
        toast(msg);
    }
}
