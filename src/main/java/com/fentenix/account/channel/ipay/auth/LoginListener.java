/*
 * Handles a login reply. On success it records the user in IpayAccountApi's static fields and the
 * account cache, then reports through a LoginCallback. On failure it shows a short centered toast
 * and reports the code. Error bodies are decoded as CashierBodyResponse and normal replies as
 * CashierInfoResponse. Both onError and onPostExeute dismiss the shared IpayLoginManager's loading
 * dialog only after the callback has run.
 */
package com.fentenix.account.channel.ipay.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fentenix.account.channel.ipay.IpayAccountApi;
import com.fentenix.account.channel.ipay.response.CashierBodyResponse;
import com.fentenix.account.channel.ipay.response.CashierInfoResponse;
import com.fentenix.interfaces.authentactor.AccountCacheHelper;
import com.fentenix.network.IHttpReqTaskListener;
import com.fentenix.ui.resource.ResourceStrings;
import com.fentenix.utils.Logger;

import org.json.JSONObject;

public final class LoginListener implements IHttpReqTaskListener {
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
        String message = "";
        CashierBodyResponse result = (CashierBodyResponse)CashierBodyResponse.decodeJson(CashierBodyResponse.class, response);
        try {
            // A null decode result throws here. The catch leaves message empty, so the local
            // unconnected-network string is shown instead.
            message = result.getmHeader().ErrMsg;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(message)) {
            message = ResourceStrings.getString(this.activity, "ipay_network_unconnent");
        }

        Logger.info("登录失败：" + message);
        Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The user name, voucher and token are null; the decoded result (null if undecodable, with
        // RetCode -1) is passed so the caller can read its header.
        this.callback.onResult(result != null ? result.getmHeader().RetCode : -1, null, null, null, result);
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPostExeute(JSONObject response) {
        Logger.debug("response:" + response.toString());
        CashierInfoResponse result = (CashierInfoResponse)CashierInfoResponse.decodeJson(CashierInfoResponse.class, response);
        // RetCode 0 and 3112 both take the success path, and the callback receives that RetCode,
        // so callers must accept either value as a login.
        if(result != null && (result.getmHeader().RetCode == 0 || result.getmHeader().RetCode == 3112)) {
            Logger.info("userLogin SUCCESS requestType :" + this.manager.requestType
            );
            if(result.user != null) {
                String voucher = result.user.voucher;
                String userID = result.user.userID;
                String loginName = result.user.loginName;
                String token = result.user.token;
                Logger.verbose("登陆成功：userDC:" + voucher);
                Logger.verbose("登陆成功：UID:" + userID);
                Logger.verbose("登陆成功：LoginName:" + loginName);
                // These static fields are overwritten on each successful login, replacing the
                // previous user's values.
                IpayAccountApi.mUserID = userID;
                IpayAccountApi.mUserName = loginName;
                IpayAccountApi.mToken = token;
                // Cached entries are cleared before the add below, so an empty voucher leaves this
                // user uncached.
                AccountCacheHelper.getInstance().removeUserDcAll(this.activity);
                // With requestType 2 the voucher slot gets the manager's accountName, e.g.
                // onResult(0, loginName, accountName, token, result). Other types pass the server
                // voucher.
                if(this.manager.requestType == 2) {
                    if(!TextUtils.isEmpty(voucher)) {
                        Logger.verbose("登录成功，更新数据：userDC:" + voucher);
                        AccountCacheHelper.getInstance().addOrUpdateAccount(this.activity, result.user);

                    }


                    this.callback.onResult(result.getmHeader().RetCode, loginName, this.manager.accountName, token, result);


                }
                else {
                    if(!TextUtils.isEmpty(voucher)) {
                    Logger.verbose("登录成功，更新数据：userDC:" + voucher);
                    AccountCacheHelper.getInstance().addOrUpdateAccount(this.activity, result.user);
                }

                    this.callback.onResult(result.getmHeader().RetCode, loginName, voucher, token, result);
                }

            }
        }
        else {
            // An undecodable reply reports -1. The callback gets empty strings and a null response
            // here, whereas onError passes the decoded result.
            int retCode = result != null ? result.getmHeader().RetCode : -1;
            String message = result != null && !TextUtils.isEmpty(result.getmHeader().ErrMsg) ? result.getmHeader().ErrMsg : ResourceStrings.getString(this.activity, "ipay_network_unconnent");
            Logger.info(message);
            Toast toast = Toast.makeText(this.activity, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            this.callback.onResult(retCode, "", "", "", null);
        }

        // Runs on both paths after the callback, so a callback that puts a new dialog into
        // manager.loadingDialog will see that dialog dismissed here.
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.dismiss();
        }
    }

    public LoginListener(IpayLoginManager manager_, Activity act, IpayLoginManager.LoginCallback callback_) {
        super();

        this.manager = manager_;
        this.activity = act;
        this.callback = callback_;
    }

    @Override
    public final void onPreExecute() {
    }
}
