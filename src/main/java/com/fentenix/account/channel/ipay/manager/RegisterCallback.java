/*
 * Both reply paths, onPostExeute and onError, first close the manager's loading dialog and decode
 * the JSON as a CashierBodyResponse, then call the callback once. A failure is shown with the
 * server's ErrMsg, or with the network-unconnected resource string when there is none. The login
 * name reported on success comes from the manager, so it is the username the screen stored before
 * sending, not a field of the reply.
 */
package com.fentenix.account.channel.ipay.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fentenix.account.channel.ipay.IpayAccountApi;
import com.fentenix.account.channel.ipay.response.CashierBodyResponse;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.utils.Logger;

import org.json.JSONObject;

/**
 * Handles the registration reply of the password screen: on RetCode 0 or 3112 with a user it sets
 * the IpayAccountApi user fields and caches the account; every outcome goes to the callback, and
 * the loading dialog is closed.
 */
public final class RegisterCallback implements IHttpReqTaskListener {
    final AccountManager manager;
    final Activity activity;
    final AccountManager.Callback callback;

    public RegisterCallback(AccountManager manager, Activity activity, AccountManager.Callback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExeute(JSONObject response) {
        dismissPD();
        CashierBodyResponse result = (CashierBodyResponse) CashierBodyResponse.decodeJson(CashierBodyResponse.class, response);
        // A reply that does not decode counts as code -1: a null result gives -1 and goes to the
        // failure branch.
        int retCode = result == null ? -1 : result.getmHeader().RetCode;
        // 3112 is handled the same as 0, but a success code without a user object is still treated
        // as a failure.
        if ((retCode == 0 || retCode == 3112) && result.user != null) {
            Logger.info("----Register SUCCESS----");
            IpayAccountApi.mUserID = result.user.userID;
            IpayAccountApi.mUserName = result.user.loginName;
            IpayAccountApi.mToken = result.user.token;
            // The account is cached only when its voucher is non-empty; the static user fields are
            // set either way.
            if (!TextUtils.isEmpty(result.user.voucher)) {
                AccountCacheHelper.getInstance().addOrUpdateAccount(activity, result.user);
            }
            callback.onResult(retCode, manager.username, result.user.voucher, result.user.token, result);
        } else {
            String message = result != null && !TextUtils.isEmpty(result.getmHeader().ErrMsg)
                    ? result.getmHeader().ErrMsg : ResourceStrings.getString(activity, "ipay_network_unconnent");
            showToast(message);
            // A failure with a decoded reply reports empty strings, while onError reports nulls,
            // so callers must allow both.
            callback.onResult(retCode, "", "", "", result);
        }
    }

    @Override
    public void onError(JSONObject response) {
        dismissPD();
        CashierBodyResponse result = (CashierBodyResponse) CashierBodyResponse.decodeJson(CashierBodyResponse.class, response);
        String message = result != null && !TextUtils.isEmpty(result.getmHeader().ErrMsg)
                ? result.getmHeader().ErrMsg : ResourceStrings.getString(activity, "ipay_network_unconnent");
        showToast(message);
        // An error body that does not decode reports -1, as in onPostExeute.
        callback.onResult(result == null ? -1 : result.getmHeader().RetCode, null, null, null, result);
    }

    @Override
    public void dismissPD() {
        // Null-checked because a dialog is present only when the starting screen stored one.
        if (manager.loadingDialog != null) {
            manager.loadingDialog.dismiss();
        }
    }

    private void showToast(String message) {
        Logger.info("注册失败：" + message);
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
