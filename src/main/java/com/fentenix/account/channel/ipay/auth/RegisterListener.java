/*
 * Handles a registration reply decoded as CashierBodyResponse. RetCode 0 or 3112 stores the new
 * user's id, name and token in IpayAccountApi's static fields, caches the account when a voucher
 * is present, and calls the LoginCallback. Any other reply shows a short centered toast and
 * reports its code. onError and onPostExeute both dismiss the shared IpayLoginManager's loading
 * dialog after the callback runs.
 */
package com.fentenix.account.channel.ipay.auth;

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

public final class RegisterListener implements IHttpReqTaskListener {
    final Activity activity;
    final IpayLoginManager manager;
    final IpayLoginManager.LoginCallback callback;

    @Override
    public final void dismissPD() {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(JSONObject response) {
        CashierBodyResponse result = (CashierBodyResponse)CashierBodyResponse.decodeJson(CashierBodyResponse.class, response);
        String message = "";
        try {
            // This throws when decoding gave null. The catch logs it and leaves message empty,
            // which selects the fallback string below.
            message = result.getmHeader().ErrMsg;
        }
        catch(Exception e) {
            Logger.info(e.getLocalizedMessage());
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(message)) {
            message = ResourceStrings.getString(this.activity, "ipay_network_unconnent");
        }

        Logger.info("注册失败：" + message);
        Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The null name, voucher and token here differ from the empty strings sent for a rejected
        // reply, so callers must handle both forms.
        this.callback.onResult(result != null ? result.getmHeader().RetCode : -1, null, null, null, result);
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPostExeute(JSONObject response) {
        // Stays -1 unless a decoded reply supplies its own RetCode, so an undecodable body reports
        // -1.
        int retCode = -1;
        CashierBodyResponse result = (CashierBodyResponse)CashierBodyResponse.decodeJson(CashierBodyResponse.class, response);

        if(result != null && (result.getmHeader().RetCode == 0 || result.getmHeader().RetCode == 3112)) {
            if(result.user != null) {
                Logger.info("----Register SUCCESS----");
                String voucher = result.user.voucher;
                String userID = result.user.userID;
                String loginName = result.user.loginName;
                String token = result.user.token;
                Logger.verbose("注册成功：userDC:" + voucher);
                Logger.verbose("注册成功：UID:" + userID);
                Logger.verbose("注册成功：LoginName:" + loginName);
                IpayAccountApi.mUserID = userID;
                IpayAccountApi.mUserName = loginName;
                IpayAccountApi.mToken = token;
                // Unlike login, the cache is not cleared first. An empty voucher skips the update,
                // but the callback still runs.
                if(!TextUtils.isEmpty(voucher)) {
                    Logger.info("注册成功，更新数据：userDC:" + voucher);
                    AccountCacheHelper.getInstance().addOrUpdateAccount(this.activity, result.user);
                }


                // The user name passed is the manager's loginName set by the caller. The loginName
                // returned by the server only goes into IpayAccountApi.
                this.callback.onResult(result.getmHeader().RetCode, this.manager.loginName, voucher, token, result);
            }
        }
        else {
            if(result != null) {
                retCode = result.getmHeader().RetCode;
            }

            String message = result != null && !TextUtils.isEmpty(result.getmHeader().ErrMsg) ? result.getmHeader().ErrMsg : ResourceStrings.getString(this.activity, "ipay_network_unconnent");
            Logger.info("-----注册失败----" + message);
            Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The decoded result, possibly null, is passed so the caller can read its header.
            // Name, voucher and token are empty strings.
            this.callback.onResult(retCode, "", "", "", result);
        }

        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    public RegisterListener(IpayLoginManager manager_, Activity act, IpayLoginManager.LoginCallback callback_) {
        super();
        this.manager = manager_;
        this.activity = act;
        this.callback = callback_;
    }

    @Override
    public final void onPreExecute() {
    }
}
