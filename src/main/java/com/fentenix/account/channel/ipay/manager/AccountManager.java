/*
 * A lazily created, synchronized singleton whose public fields carry one registration's inputs and
 * loading dialog. They go from the screen that starts the request to RegisterCallback, which gets
 * the same instance and closes the dialog.
 */
package com.fentenix.account.channel.ipay.manager;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.ui.widget.IPayLoadingDialog;

/**
 * State of the account request in progress (registration from the password screen), shared with
 * its reply handler.
 */
public final class AccountManager {

    /**
     * Result of an account request: code, login name, voucher, token and the decoded reply.
     */
    public interface Callback {
        void onResult(int code, String loginName, String voucher, String token, Response response);
    }

    private static AccountManager instance;

    /**
     * Each new request overwrites these fields and this class never clears them, so they keep the
     * last request's values.
     */
    public String username;
    public String password;
    public String smsCode;
    public boolean bindAccount;
    public int requestType;
    public IPayLoadingDialog loadingDialog;

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }
}
