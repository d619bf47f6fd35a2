/*
 * Reports the outcome of a reply that needs only a pass or fail answer, decoding it as LogResponse
 * and calling the ResultCallback once. onError reports -2 with the server's ErrMsg or a local
 * network-error string. onPostExeute reports -99 for an undecodable or non-zero reply, and 0 with
 * an empty message otherwise. The shared IpayLoginManager's dialog is dismissed after the callback
 * on errors but before it on normal replies.
 */
package com.fentenix.account.channel.ipay.auth;

import android.text.TextUtils;

import com.fentenix.AppContext;
import com.fentenix.account.channel.ipay.response.LogResponse;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.ui.resource.ResourceStrings;

import org.json.JSONObject;

public final class SimpleResultListener implements IHttpReqTaskListener {
    final IpayLoginManager.ResultCallback callback;
    final IpayLoginManager manager;

    public SimpleResultListener(IpayLoginManager manager, IpayLoginManager.ResultCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void dismissPD() {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(JSONObject response) {
        String message = "";
        // decodeJson may yield null; the read below is guarded, and the fallback covers it.
        LogResponse result = (LogResponse)LogResponse.decodeJson(LogResponse.class, response);
        try {
            message = result.getmHeader().ErrMsg;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(message)) {
            message = ResourceStrings.getString(AppContext.getInstance().context, "ipay_network_error");
        }

        // -2 is sent whatever RetCode the error body holds.
        this.callback.onResult(-2, message);
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPostExeute(JSONObject response) {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }

        LogResponse result = (LogResponse)LogResponse.decodeJson(LogResponse.class, response);
        // For example, RetCode 1 gives -99 with the server's ErrMsg, or with the fallback text
        // when ErrMsg is empty.
        if(result == null || result.getmHeader().RetCode != 0) {
            String message = ResourceStrings.getString(AppContext.getInstance().context, "ipay_network_error");
            if(result != null && !TextUtils.isEmpty(result.getmHeader().ErrMsg)) {
                message = result.getmHeader().ErrMsg;
            }

            this.callback.onResult(-99, message);
        }
        else {
            // A successful reply carries no data, so the message is empty.
            this.callback.onResult(0, "");
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
