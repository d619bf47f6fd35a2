/*
 * Reply handler for a PageActivity submit. Success depends only on the decoded header's retCode
 * being 0. Every failure goes through showError, which falls back to the network-error string when
 * the message is null or empty.
 */
package com.fentenix.fastpay.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.payflow.PayHelper;
import com.fentenix.protocol.response.PageIdResponse;
import com.fentenix.ui.resource.ResourceStrings;

import org.json.JSONObject;

/**
 * Handles the reply to a submitted page: RetCode 0 closes the page with RESULT_OK; otherwise the
 * error text is shown and the page stays for another try.
 */
final class PageSubmitListener implements IHttpReqTaskListener {
    final PageActivity activity;

    PageSubmitListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExeute(JSONObject response) {
        // A reply that cannot be decoded gives null and is shown as the network error.
        PageIdResponse result = (PageIdResponse) PageIdResponse.create(PageIdResponse.class, response);
        if (result != null && result.getHeader().retCode == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            showError(result == null ? null : result.getHeader().errMsg);
        }
    }

    @Override
    public void onError(JSONObject response) {
        // Error replies are not decoded; the message is read directly from the ErrMsg key, and a
        // missing key gives an empty string, which triggers the fallback.
        showError(response.optString("ErrMsg"));
    }

    @Override
    public void dismissPD() {
        PayHelper.hideLoading();
    }

    private void showError(String msg) {
        activity.showToastAtCenter(TextUtils.isEmpty(msg)
                ? ResourceStrings.getString(activity, "ipay_network_error") : msg);
    }
}
