/*
 * Drives the order-status poll from each query result. An answer of 106 schedules another query
 * after the controller's interval until requestCount runs out, then shows a dialog to wait again
 * or close. An answer of 0 stops polling and reports success, and a non-empty pageId sends the
 * user to the next step. Anything else stops polling and reports an error.
 */
package com.fentenix.payflow;

import android.text.TextUtils;

import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.protocol.response.PageIdResponse;
import com.fentenix.ui.widget.CommonDialog;
import com.fentenix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PayPollListener implements IHttpReqTaskListener {
	final OneClickPayController controller;
	
	@Override
	public final void onPreExecute() {
	}

	@Override
	public final void onPostExeute(JSONObject json) {
		PageIdResponse response = (PageIdResponse) PageIdResponse.create(
				PageIdResponse.class, json);
		int retCode = response.getHeader().retCode;
		if (106 == retCode) {
			// With a budget of 12, the first 106 answer drops it to 11 and the thirteenth finds 0
			// and shows the dialog, so at most 12 re-queries are scheduled per round.
			if (controller.requestCount > 0) {
				controller.requestCount--;
				Logger.debug("requestCount ======= "
						+ controller.requestCount);
				controller.queryHandler.sendEmptyMessageDelayed(2, controller.queryIntervalMillis);
			} else {
				PayHelper.hideLoading();
				CommonDialog.Builder builder = new CommonDialog.Builder(controller.activity);
	            builder.setTitle("提示")	            
	                   .setMessage("您的交易正在进行中，点击确定继续等待交易结果，如有疑问请联系客服4000-000-000。").setCancelable(false)
	                   .setPositiveButton("等待交易", new WaitClickListener(this));
	            builder.setNeutralButton("关闭", new CancelPollClickListener(this));
	            builder.show();
			}
		} else if (response.getHeader().retCode == 0) {
			controller.queryHandler.removeMessages(2);
			controller.finished = true;
			controller.callback.onSuccess();
		} else if (!TextUtils.isEmpty(response.pageId)) {			
			controller.callback.onNextStep(response.getHeader().errMsg, response.pageId);
		} else {
			controller.queryHandler.removeMessages(2);
			controller.finished = true;
			String msg = response.getHeader().errMsg;
			if (TextUtils.isEmpty(msg)) {
				msg = "订单支付失败";
			}
			controller.callback.showError(msg);
		}
	}

	@Override
	public final void dismissPD() {
	}

	@Override
	public final void onError(JSONObject json) {
		controller.queryHandler.removeMessages(2);
		controller.finished = true;
		String errMsg = "支付失败，请重试。";
		// isNull is true for both a missing key and a JSON null, so either case keeps the default
		// text.
		if (!json.isNull("ErrMsg")) {
			try {
				errMsg = json.getString("ErrMsg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			json.getInt("RetCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		controller.callback.showError(errMsg);
	}

	PayPollListener(OneClickPayController control) {
		controller = control;
	}
}
