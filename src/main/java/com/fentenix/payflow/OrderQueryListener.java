/*
 * Turns the order query's HTTP result into a message for the handler it was built with. A retCode
 * of 0 sends arg1 20510 with the parsed response. Any other retCode, or a transport error, sends
 * arg1 20511 with a message text, which falls back to the localized network-error string when the
 * server gives none.
 */
package com.fentenix.payflow;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fentenix.AppContext;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.protocol.response.EmptyResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderQueryListener implements IHttpReqTaskListener {
    final Handler handler;

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onPostExeute(JSONObject json) {
        PayHelper.hideLoading();
        EmptyResponse resp = (EmptyResponse) EmptyResponse.create(EmptyResponse.class, json);
        int retCode = resp.getHeader().retCode;
        if (retCode == 0) {
            Message message = Message.obtain();
            message.arg1 = 20510;
            message.obj = resp;
            handler.sendMessage(message);
        } else {
            String tip = ResourceStrings.getString(AppContext.getInstance().context, "ipay_network_error");
            String errMsg;
            if (resp != null && !TextUtils.isEmpty(resp.getHeader().errMsg)) {
                errMsg = resp.getHeader().errMsg;
            } else {
                errMsg = tip;
            }
            Message message = Message.obtain();
            message.arg1 = 20511;
            // arg2 carries the server's retCode and is -1 only when no response was parsed.
            message.arg2 = resp == null ? -1 : resp.getHeader().retCode;
            message.obj = errMsg;
            handler.sendMessage(message);
        }
    }

    @Override
    public final void dismissPD() {
    }

    @Override
    public final void onError(JSONObject json) {
        PayHelper.hideLoading();
        String msg = "";
        // A missing ErrMsg key throws JSONException, which is printed and leaves msg empty, so the
        // fallback below applies.
        try {
            msg = json.getString("ErrMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = ResourceStrings.getString(AppContext.getInstance().context, "ipay_network_error");
        }
        Message message = Message.obtain();
        // Unlike the onPostExeute failure path, arg2 stays 0 here because no retCode is read.
        message.arg1 = 20511;
        message.obj = msg;
        handler.sendMessage(message);
    }

    OrderQueryListener(Handler handler) {
        this.handler = handler;
    }
}
