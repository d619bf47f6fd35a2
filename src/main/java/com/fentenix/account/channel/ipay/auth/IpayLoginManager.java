/*
 * Holds one process-wide IpayLoginManager whose public fields are state shared with the ipay login
 * listeners. Every listener dismisses its loadingDialog when a reply ends, except
 * CodeCheckListener's empty dismissPD. LoginListener reads requestType and accountName, and
 * RegisterListener reads loginName, so these must hold the right values when the reply arrives.
 * ResultCallback carries a code and a message, while LoginCallback carries a code, name, voucher,
 * token and the decoded response.
 */
package com.fentenix.account.channel.ipay.auth;

import android.app.Activity;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.ui.widget.IPayLoadingDialog;

public class IpayLoginManager {
    public static class ActivityLoginCallback implements LoginCallback {
        private Activity activity;

        public ActivityLoginCallback(Activity activity) {
            super();
            if(activity != null) {
                this.activity = activity;
            }
        }

        @Override
        public void onResult(int retCode, String userName, String voucher, String token, Response response) {
            if(this.activity == null) {
            }
        }
    }

    public static interface LoginCallback  {
        /**
         * Listeners pass (retCode, loginName, voucher or account name, token, response) in this
         * order.
         */
        public abstract void onResult(int retCode, String userName, String voucher, String token, Response response);
    }

    /**
     * CodeCheckListener and SimpleResultListener call this with 0 on success, -2 from onError and
     * -99 for a rejected or undecodable reply.
     */
    public static interface ResultCallback {
        public abstract void onResult(int retCode, String message);
    }

    public IPayLoadingDialog loadingDialog;
    /**
     * With value 2, LoginListener passes accountName in place of the server voucher.
     */
    public int requestType;
    public String accountName;
    public String loginName;
    public String mobileNumber;
    public String password;
    public boolean isLoading;
    private static IpayLoginManager instance;

    private IpayLoginManager() {
        super();
        this.requestType = 0;
        this.accountName = "";
        this.loginName = "";
        this.mobileNumber = "";
        this.password = "";
        this.isLoading = false;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized IpayLoginManager getInstance() {
        if(IpayLoginManager.instance == null) {
            IpayLoginManager.instance = new IpayLoginManager();
        }

        return IpayLoginManager.instance;
    }

    static final String TAG = IpayLoginManager.class.getSimpleName();

}
