/*
 * Keeps the shared state of the order-status poll: the query request, the handler that resubmits
 * it, the retry budget, the interval, and a finished flag that the listeners set so that
 * submitRequest stops sending.
 */
package com.fentenix.payflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.payflow.protocol.request.OrderQueryRequest;
import com.fentenix.utils.Logger;

public final class OneClickPayController {
	IHttpReqTaskListener listener;
	@SuppressLint("HandlerLeak")
	Handler queryHandler = new QueryHandler(this);
	volatile int requestCount;
	OrderQueryRequest queryRequest;
	Activity activity;
	PayCallback callback;
	int queryIntervalMillis;
	boolean finished = false;

	final void submitRequest(OrderQueryRequest request,
			IHttpReqTaskListener listener) {
		if (!finished) {
			PayTaskManager manager = PayTaskManager.getInstance();
			PayTaskManager.PayTask task = manager.new PayTask(new PayTaskManager.TaskParams("oneclickpay",
					request, listener));
			task.execute();
		}
	}


	public OneClickPayController(Activity activity) {
		this.activity = activity;
		queryRequest = new OrderQueryRequest();
		queryRequest.setTokenId(PayHelper.tokenId);
		// Stays 3 when the config lookup throws; a configured value of 5 gives 5000 ms between
		// polls.
		int delaySeconds = 3;
		try {
			delaySeconds = PayConfigHelper.getInstance().getQueryCfgInterv();
		} catch (final Exception e) {
			Logger.error("get param's delayMillions,  cause error="
					+ e.toString());
		}
		queryIntervalMillis = delaySeconds * 1000;
		requestCount = 12;
	}
}
