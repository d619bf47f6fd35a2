/*
 * A lazily made singleton whose tasks send pay-flow requests through HttpReqTask. PayTask is an
 * inner class, so it is made from the manager instance, as getInstance().new PayTask(params).
 * execute builds the request body at call time and posts it. The listener gets onPreExecute and
 * then one result on the main thread.
 */
package com.fentenix.payflow;

import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.payflow.protocol.request.BaseRequest;
import com.fentenix.utils.Logger;

/**
 * Runs pay-flow requests: each PayTask sends its request's wire body to the pay server under
 * "payflow/" + tag and hands the reply (or an error JSON) to its listener on the main thread.
 */
public final class PayTaskManager {
    private static PayTaskManager instance;

    private PayTaskManager() {
    }

    public static synchronized PayTaskManager getInstance() {
        if (instance == null) {
            instance = new PayTaskManager();
        }
        return instance;
    }

    /** What one task sends and whom it tells. */
    public static final class TaskParams {
        /**
         * The path is fixed at construction: tag "query" posts to "payflow/query".
         */
        final String tag;
        final BaseRequest request;
        final IHttpReqTaskListener listener;

        public TaskParams(String tag, BaseRequest request, IHttpReqTaskListener listener) {
            this.tag = tag;
            this.request = request;
            this.listener = listener;
        }
    }

    /** One request to the pay server. A body that cannot be built reaches the listener as an error. */
    public final class PayTask {
        private final TaskParams params;

        public PayTask(TaskParams params) {
            this.params = params;
        }

        public void execute() {
            Logger.debug("pay task " + params.tag);
            // buildRequestBody runs on the calling thread before the network work moves to
            // HttpReqTask's pool. A null body becomes onError with RetCode -1.
            HttpReqTask.getInstance().post("payflow/" + params.tag, params.request.buildRequestBody(), params.listener);
        }
    }
}
