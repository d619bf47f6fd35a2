/*
 * Receives the Weibo SSO login outcome for SinaActivity. A success bundle becomes a token, is
 * copied into a ShareResult, and is followed by a profile request whose reply WeiboLoginListener
 * handles. Errors and cancels dismiss the loading dialog, broadcast a login failure or cancel, and
 * finish the activity.
 */
package com.ralsaren.thirdpartylib.activity;

import android.os.Bundle;

import com.ralsaren.thirdpartylib.model.ShareResult;

final class SinaAuthListener implements com.sina.weibo.sdk.a.c_2 {

    final SinaActivity activity;

    SinaAuthListener(SinaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Bundle res) {
        com.sina.weibo.sdk.a.b_2 accessToken = com.sina.weibo.sdk.a.b_2.a(res);
        // Without a token there is no uid to ask the profile for: the login fails.
        if (accessToken == null) {
            a(new com.sina.weibo.sdk.c.c_2("授权失败"));
            return;
        }

        ShareResult loginResult = new ShareResult();

        if (accessToken != null && accessToken.a()) {
            loginResult.accessToken = accessToken.b;
            // Divides accessToken.c by 1,000,000 and stores the result as text; for example,
            // 7200000000 gives "7200".
            loginResult.expiresIn = "" + accessToken.c / 1000000L;
            loginResult.openId = accessToken.a;
        }

        com.ralsaren.thirdpartylib.weibo.UserInfoRequest req = new com.ralsaren.thirdpartylib.weibo.UserInfoRequest(activity, activity.appId, accessToken) ;
        // Long.parseLong throws NumberFormatException if accessToken.a is not a decimal number.
        req.request(Long.parseLong(accessToken.a), new WeiboLoginListener(activity, loginResult));
    }

    @Override
    public final void a(com.sina.weibo.sdk.c.c_2 wbConnectErrorMessage) {
        activity.hideLoading();
        activity.broadcastFailure("login", wbConnectErrorMessage);
        activity.finish();
    }


    @Override
    public final void a() {
        activity.hideLoading();
        activity.broadcastCancel("login");
        activity.finish();
    }
}
