/*
 * Runs QQ login and share inside a short-lived activity and reports the outcome through the
 * broadcasts of ThirdPartyActivity. initAuth creates the Tencent instance before startLogin or
 * share runs. Each flow hands the single QqAuthListener to the SDK, and handleActivityResult
 * routes the returned activity result back to that listener. On login the listener parses the
 * token response, stores the token and open id, then requests the user's simple profile, whose
 * answer UserInfoListener turns into the final login broadcast. A share completion is broadcast at
 * once.
 */
package com.ralsaren.thirdpartylib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsaren.thirdpartylib.model.ShareContent;
import com.ralsaren.thirdpartylib.model.ShareResult;
import com.tencent.connect.b.n;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@ThirdPartyApp(platform = "qq")
public class QqActivity extends ThirdPartyActivity {

    private static final String SCOPE = "all";
    /**
     * Set by initAuth before any flow starts, and read by the listener callbacks and by
     * QZoneActivity.share.
     */
    Tencent auth;
    private String appId;

    /**
     * One listener serves both login and share and tells them apart through the activity's action.
     * It holds the activity only through a WeakReference, so the listener itself does not keep the
     * activity reachable.
     */
    static final class QqAuthListener implements IUiListener {
        WeakReference<QqActivity> activityRef;

        private QqAuthListener(QqActivity activity) {
            this.activityRef = new WeakReference<QqActivity>(activity);
        }

        /**
         * Returns null once onDestroy has cleared the reference.
         */
        final QqActivity getActivity() {
            return activityRef.get();
        }

        @Override
        public final void onComplete(Object res) {
            // A share needs no payload: completion is broadcast as a share success without result
            // data, and the activity closes.
            if(getActivity().isShareAction()) {
                getActivity().broadcastSuccess("share", null);
                getActivity().finish();
            }else {
                // On login, the loading dialog stays up during the profile request and is
                // dismissed in onDestroy once the activity finishes.
                getActivity().showLoading();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(res.toString());
                    final String tokenKey = "access_token";
                    final String expiresKey = "expires_in";
                    final String OPENID = "openid";
                    // getString throws JSONException if any of the three keys is missing, which
                    // leads to the login failure broadcast in the catch block.
                    String accessToken = obj.getString(tokenKey);
                    String openId = obj.getString(OPENID);
                    String expires = obj.getString(expiresKey);
                    // The same ShareResult type carries login data: it is filled here and
                    // completed with the profile by UserInfoListener before it is broadcast.
                    final ShareResult loginResult = new ShareResult();
                    loginResult.accessToken = accessToken;
                    loginResult.openId = openId;
                    loginResult.expiresIn = expires;

                    // store the access token
                    Tencent auth = getActivity().auth;
                    com.tencent.open.a.f.a("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expires);
                    n tokenAuth = auth.a;
                    com.tencent.open.a.f.a("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expires);
                    tokenAuth.a.a(accessToken, expires);

                    // store the open id
                    Tencent openIdAuth = getActivity().auth;
                    com.tencent.open.a.f.a("openSDK_LOG.Tencent", "setOpenId() --start");
                    n openIdQqAuth = openIdAuth.a;
                    Context context = com.tencent.open.d.h.a();
                    com.tencent.open.a.f.a("openSDK_LOG.QQAuth", "setOpenId() --start");
                    openIdQqAuth.a.c = openId;
                    com.tencent.connect.a.a_2.b(context, openIdQqAuth.a);
                    com.tencent.open.a.f.a("openSDK_LOG.QQAuth", "setOpenId() --end");
                    com.tencent.open.a.f.a("openSDK_LOG.Tencent", "setOpenId() --end");

                    // have the auth result now
                    // continue request user's profile
                    QqActivity act = getActivity();
                    Tencent qqAuth = act.auth;
                    com.tencent.connect.b.g token = qqAuth.a.a;
                    com.tencent.connect.a_2 userInfo = new com.tencent.connect.a_2(token);
                    // UserInfoListener keeps this QqAuthListener to reach the activity, and keeps
                    // the partly filled loginResult so it can attach the profile and broadcast it.
                    UserInfoListener listener = new UserInfoListener(this, loginResult);
                    final String SDK_REQUEST_GET_USER_INFO = "user/get_simple_userinfo";
                    Bundle params = userInfo.a();
                    com.tencent.connect.common.b_2.a_2 requestListener = userInfo.new a_2(listener);
                    com.tencent.open.d.a_2.a(userInfo.f_3, com.tencent.open.d.h.a(), SDK_REQUEST_GET_USER_INFO,
                            params, "GET", requestListener);


                } catch (JSONException e) {
                    // For malformed or incomplete token JSON, the login fails and the activity
                    // closes without a profile request.
                    e.printStackTrace();
                    getActivity().broadcastFailure("login", e);
                    getActivity().finish();
                }
            }
        }

        @Override
        public final void onError(UiError e) {
            // The three UiError fields are joined into one message, and no colon follows "detail".
            // For example, values 1, "x" and "y" give "code:1,msg:x,detaily".
            String msg = "code:" + e.a + ",msg:"
                    + e.b + ",detail" + e.c;
            Exception exception= new Exception(msg);
            // notifyFailure chooses login or share from the action, which is how the one listener
            // reports errors for both flows.
            getActivity().notifyFailure(exception);
            getActivity().finish();
        }

        /**
         * Callback when the authorization is canceled.
         */
        @Override
        public final void onCancel() {
            // The cancel is reported for whichever action started this activity.
            getActivity().notifyCancel();
            getActivity().finish();
        }
    }

    /**
     * Initialised during construction, so the listener exists before onCreate starts a flow.
     */
    QqAuthListener listener = new QqAuthListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog shown by showLoading during login, if one was shown.
        hideLoading();
        // After this line, getActivity returns null for any callback that still arrives.
        listener.activityRef.clear();
        listener = null;
    }

    /**
     * Passes scope "all" and the shared listener to the SDK login call, which reports back to
     * QqAuthListener.
     */
    @Override
    protected final void startLogin() {
        Tencent qqAuth = this.auth;
        QqAuthListener listener = this.listener;
        String scope = SCOPE;
        com.tencent.open.a.f.c("openSDK_LOG.Tencent", "login() with activity, scope is "
                + scope);
        n mTencent = qqAuth.a;
        com.tencent.open.a.f.c("openSDK_LOG.QQAuth", "login()");
        com.tencent.open.a.f.c("openSDK_LOG.QQAuth", "-->login activity: " + this);
        mTencent.a(this, scope, listener);
    }


    /**
     * This method is not final, unlike startLogin, so QZoneActivity can replace it. The QQ share
     * sends the image URL as a single string plus cflag 0, while the QZone version sends a list
     * and no cflag.
     */
    @Override
    protected void share(ShareContent content) {
        Tencent qqAuth = this.auth;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", content.title);
        params.putString("summary", content.content);
        params.putString("targetUrl", content.url);
        params.putString("imageUrl", content.imageUrl);
        params.putString("appName", content.appName);
        params.putInt("cflag", 0);

        QqAuthListener uiListener = this.listener;
        com.tencent.open.a.f.c("openSDK_LOG.Tencent", "shareToQQ()");
        new com.tencent.connect.c.a_2(qqAuth.a.a).a(this, params, uiListener);

    }

    /**
     * Runs from onCreate before startLogin or share, and again when the activity is recreated, so
     * auth is set before any flow or activity result is handled.
     */
    @Override
    protected final void initAuth(String appId) {
        this.appId = appId;
        this.auth = Tencent.createInstance(appId, this);
    }

    @Override
    protected final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Login and share results go to different SDK entry points. The login one also receives
        // the request and result codes, the share one only the data, and both deliver to the same
        // listener.
        if (isLoginAction()) {
            IUiListener uiListener = this.listener;
            com.tencent.open.a.f.c("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + (uiListener == null));
            com.tencent.connect.common.d.a().a(requestCode, resultCode, data, uiListener);
        }else if (isShareAction()) {

            IUiListener uiListener = this.listener;

            com.tencent.open.a.f.c("openSDK_LOG.Tencent", "handleResultData() data = null ? " + (data == null) + ", listener = null ? "
                    + (uiListener == null));
            com.tencent.connect.common.d.a().a(data, uiListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


}
