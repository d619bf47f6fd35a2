/*
 * Declares the update contract: execute sends a version request, registerForceListener attaches a
 * callback for force-update broadcasts, and stop ends pending work. UpdateParams pairs a fixed
 * context with a checker.
 */
package com.ralsaren.appupdater;

import android.content.Context;

import com.ralsaren.appupdater.model.UpdateRequest;
import com.ralsaren.appupdater.update.UpdateChecker;

public interface Updater {

    interface ReceiverListener {
        void onForceUpdate();
    }

    /**
     * 向指定地址请求版本信息.
     * @param request 请求体
     * @param silent 为 true 时 showUpToDate 置为 false
     */
    void execute(UpdateRequest request, boolean silent);

    void registerForceListener(ReceiverListener listener);

    void stop();

    final class UpdateParams {
        public final Context context;
        /**
         * Unlike context, the checker can be replaced after construction.
         */
        public UpdateChecker checker;
        public UpdateParams(Context context) {
            this.context = context;
        }
    }

}
