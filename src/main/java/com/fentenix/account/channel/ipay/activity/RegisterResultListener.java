/*
 * Adapts the account Callback for the password screen. Each registration outcome is logged with
 * its code, then passed with the decoded reply to onRegisterResult, and the login name, voucher
 * and token are dropped.
 */
package com.fentenix.account.channel.ipay.activity;

import com.fentenix.account.channel.ipay.manager.AccountManager;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.utils.Logger;

/**
 * Hands the registration result of the password screen back to it.
 */
final class RegisterResultListener implements AccountManager.Callback {
    final SetPasswordActivity screen;

    RegisterResultListener(SetPasswordActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(int code, String loginName, String voucher, String token, Response response) {
        Logger.info("register result:" + code);
        screen.onRegisterResult(code, response);
    }
}
