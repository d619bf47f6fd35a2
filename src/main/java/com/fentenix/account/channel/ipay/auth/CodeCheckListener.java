/*
 * Turns a JSON reply decoded as WaitResponse into one ResultCallback call carrying a code and a
 * message. The request task passes the raw JSON to onError or onPostExeute. Each of these first
 * dismisses the loading dialog of the shared IpayLoginManager. It then reports -2 for an error,
 * -99 for an undecodable or non-zero reply, or 0 with the reply's wait value as the message.
 */
package com.fentenix.account.channel.ipay.auth;

import android.text.TextUtils;

import com.fentenix.AppContext;
import com.fentenix.account.channel.ipay.response.WaitResponse;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.ui.resource.ResourceStrings;

import org.json.JSONObject;

public final class CodeCheckListener implements IHttpReqTaskListener {
    final IpayLoginManager.ResultCallback callback;
    final IpayLoginManager manager;

    public CodeCheckListener(IpayLoginManager manager, IpayLoginManager.ResultCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Does nothing here, because onError and onPostExeute dismiss the dialog themselves.
     */
    @Override
    public final void dismissPD() {
    }

    @Override
    public final void onError(JSONObject response) {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }

        String message = "";
        WaitResponse result = (WaitResponse)WaitResponse.decodeJson(WaitResponse.class, response);
        try {
            // When decoding gave null this line throws. The catch leaves message empty, so the
            // fallback string below is used.
            message = result.getmHeader().ErrMsg;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(message)) {
            message = ResourceStrings.getString(AppContext.getInstance().context, "ipay_network_error");
        }

        this.callback.onResult(-2, message);
    }

    @Override
    public final void onPostExeute(JSONObject response) {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }

        WaitResponse result = (WaitResponse)WaitResponse.decodeJson(WaitResponse.class, response);
        // A null result and any non-zero RetCode both map to -99. The server's ErrMsg is preferred
        // over the local network-error text when it is non-empty.
        if(result == null || result.getmHeader().RetCode != 0) {
            String message = ResourceStrings.getString(AppContext.getInstance().context, "ipay_network_error");
            if(result != null && !TextUtils.isEmpty(result.getmHeader().ErrMsg)) {
                message = result.getmHeader().ErrMsg;
            }

            this.callback.onResult(-99, message);
        }
        else {
            this.callback.onResult(0, result.wait);
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
