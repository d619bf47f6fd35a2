/*
 * Runs Weibo login and share in a short-lived activity and reports the outcome through
 * ThirdPartyActivity's broadcasts. initAuth builds only what the current action needs: an SSO
 * handler for login or an API handler for share. Login starts in startLogin, comes back through
 * handleActivityResult and ends in SinaAuthListener. Share first loads the image through
 * BitmapLoader behind a cancelable dialog, then sends a request whose response arrives via
 * onNewIntent and reaches the a(baseResp) callback. onResume turns a return without such a
 * response into a cancel.
 */
package com.ralsaren.thirdpartylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralsaren.thirdpartylib.model.ShareContent;
import com.ralsaren.thirdpartylib.image.BitmapLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.a.m;

import java.util.UUID;

@ThirdPartyApp(platform = "sina")
public class SinaActivity extends ThirdPartyActivity implements com.sina.weibo.sdk.api.a.e.a_2 {

    /**
     * Set only for login; SinaAuthListener reads it for the profile request.
     */
    String appId;
    /**
     * Created in initAuth only for a share, so it is null during login.
     */
    com.sina.weibo.sdk.api.a.f apiHandler;
    /**
     * Created in initAuth only for a login, so it is null during a share.
     */
    private com.sina.weibo.sdk.a.a.a_2 ssoHandler;
    /**
     * Created with the activity, so it is ready when startLogin hands it to the SSO handler.
     */
    private com.sina.weibo.sdk.a.c_2 authListener = new SinaAuthListener(this);
    /**
     * Shown by share while the image loads. The user can cancel it, which goes to
     * CancelShareListener.
     */
    ProgressDialog progressDialog;
    /**
     * Starts true so the first onResume, which follows the onCreate that launched the share, is
     * not taken as a return from the Weibo client.
     */
    private boolean skipResumeCancel = true;

    /**
     * The image load started by share; onDestroy cancels it if it is still running.
     */
    private AsyncTask loadTask;

    // builds the webpage + image message; an invalid message reports a share failure and closes
    static com.sina.weibo.sdk.api.a.b_2 buildShareRequest(SinaActivity activity, ShareContent content,
            Bitmap bitmap) {
        com.sina.weibo.sdk.api.a.h request = new com.sina.weibo.sdk.api.a.h();
        WeiboMultiMessage message = new WeiboMultiMessage();
        WebpageObject webpage = new WebpageObject();
        webpage.title = content.content;
        webpage.setThumbImage(bitmap);
        webpage.description = content.content;
        webpage.defaultText = content.content;
        webpage.actionUrl = content.url;
        // A random UUID with its four dashes removed leaves 32 hex characters, giving each webpage
        // object its own identifier.
        webpage.identify = UUID.randomUUID().toString().replace("-", "");
        message.mediaObject = webpage;
        // The same bitmap serves as both the webpage thumbnail and the attached image.
        message.imageObject = new ImageObject();
        message.imageObject.setImageObject(bitmap);
        if (!message.checkArgs()) {
            activity.broadcastFailure("share", new Exception("参数异常"));
            activity.finish();
        }
        // Stores the milliseconds since boot as a decimal string. For example, a request built 5 s
        // after boot stores "5000".
        request.a = "" + SystemClock.elapsedRealtime();
        request.b = message;
        return request;
    }

    // share callback
    @Override
    public final void a(com.sina.weibo.sdk.api.a.c_2 baseResp) {
        // The status code chooses the broadcast. Status 0 goes to notifySuccess, which becomes a
        // share success because this callback is reached only from share-action paths. A status
        // outside 0 to 2 sends no broadcast.
        switch (baseResp.b) {
            case 0: // success
                notifySuccess();
                break;
            case 1: // cancel
                super.broadcastCancel("share");
                break;
            case 2: // fail
                super.broadcastFailure("share", new Exception(baseResp.c));
                break;
            default:
                break;
        }
        // Every status, including unknown ones, closes the activity.
        finish();
    }


    /**
     * Shows the loading dialog and configures the SSO handler with request code 32973 and the auth
     * listener. It then tries to bind the Weibo client's remote SSO service. If no bind is tried
     * or the bind fails, the listener is passed to sinaSsoHandler.a.
     */
    @Override
    protected final void startLogin() {
        showLoading();
        com.sina.weibo.sdk.a.a.a_2 sinaSsoHandler = ssoHandler;
        com.sina.weibo.sdk.a.c_2 listener = authListener;
        // With ALL, neither the WebOnly branch nor the SsoOnly error below is taken; those checks
        // only matter for other auth types.
        com.sina.weibo.sdk.a.a.a_2.a_3 authType = com.sina.weibo.sdk.a.a.a_2.a_3.ALL;

        // handleActivityResult compares requestCode with this same field to recognise the SSO
        // answer.
        sinaSsoHandler.d = 32973;
        sinaSsoHandler.b = listener;
        boolean ssoOnly = authType == com.sina.weibo.sdk.a.a.a_2.a_3.SsoOnly;
        if (authType == com.sina.weibo.sdk.a.a.a_2.a_3.WebOnly) {
            if (listener != null) {
                sinaSsoHandler.a.a(listener);
            }
        } else {
            Context context = sinaSsoHandler.c.getApplicationContext();
            // forceApp is true only when sinaSsoHandler.e exists and its check passes. Otherwise
            // no bind is tried and success stays false.
            boolean forceApp = sinaSsoHandler.e != null
                    && sinaSsoHandler.e.a();

            boolean success = false;
            if (forceApp) {
                String pkgName = sinaSsoHandler.e.a;

                Intent service = new Intent(
                        "com.sina.weibo.remotessoservice");
                service.setPackage(pkgName);
                // bindService returns false when the service cannot be bound, which leads to the
                // fallback below.
                success = context.bindService(service,
                        sinaSsoHandler.g_3,
                        Context.BIND_AUTO_CREATE);

            }
            if (!success) {
                if (ssoOnly) {
                    if (sinaSsoHandler.b != null) {
                        sinaSsoHandler.b
                                .a(new com.sina.weibo.sdk.c.c_2(
                                        "not install weibo client!!!!!"));
                    }
                } else {
                    sinaSsoHandler.a.a(sinaSsoHandler.b);
                }
            }
        }
        com.sina.weibo.sdk.b.g.a(sinaSsoHandler.c,
                sinaSsoHandler.f.a).a();
    }


    /**
     * share hybrid image 混合图文
     *
     * @param content will be shared
     */
    @Override
    protected final void share(ShareContent content) {
        // Shows an indeterminate, cancelable dialog; canceling it goes to CancelShareListener.
        progressDialog = ProgressDialog.show(SinaActivity.this, "准备中", "准备中，请稍后！", true, true, new CancelShareListener(this));
        BitmapCallback callback = new BitmapCallback(this, content);
        // The bitmap arrives through BitmapCallback. The task is kept so that onDestroy can cancel
        // it.
        loadTask = BitmapLoader.loadBitmap(this, content.imageUrl, callback);
    }


    /**
     * The share response arrives as a new intent and is passed to apiHandler together with this
     * activity as the response callback. super.onNewIntent does not replace getIntent(), so the
     * action stays the one from the original launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(isShareAction()) {
            apiHandler.a(intent, SinaActivity.this);
        }
    }

    /**
     * Because this method branches on the action, onCreate must set the action before calling it,
     * which ThirdPartyActivity does.
     */
    @Override
    protected final void initAuth(String appId) {
        if (isLoginAction()) {
            this.appId = appId;
            com.sina.weibo.sdk.a.a_2 authInfo = new com.sina.weibo.sdk.a.a_2(this, appId, "http://www.sina.com.cn", "");
            ssoHandler = new com.sina.weibo.sdk.a.a.a_2(this, authInfo);
        }else if(isShareAction()) {
            apiHandler = new m(this, appId);
            apiHandler.a();
        }
    }

    /**
     * The first resume after creation only clears skipResumeCancel. Each later resume during a
     * share builds a response with status 1 and message "cancel" and passes it to a(baseResp),
     * which broadcasts a share cancel and finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isShareAction()) {
            if (skipResumeCancel ) {
                skipResumeCancel = false;
            } else {
                // returning to this activity without a share response counts as a cancel
                com.sina.weibo.sdk.api.a.c_2 cancelResp = new com.sina.weibo.sdk.api.a.g();
                cancelResp.b = 1;
                cancelResp.c = "cancel";
                a(cancelResp);
            }
        }
    }

    /**
     * Handles only login results, for two request codes: the SSO code set in startLogin (32973)
     * and 40000. Each code has an OK branch and a CANCELED branch, and these lead to the auth
     * listener's success, failure or cancel callback or to the fallback login.
     */
    @Override
    protected final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (isLoginAction()) {
            com.sina.weibo.sdk.a.a.a_2 sinaSsoHandler = ssoHandler;
            com.sina.weibo.sdk.e.f.a("Weibo_SSO_login", "requestCode: " + requestCode
                    + ", resultCode: " + resultCode + ", data: " + data);

            if (requestCode == sinaSsoHandler.d) {
                if (resultCode == Activity.RESULT_OK) {

                    // newer weibo clients must identify themselves before the response is trusted
                    boolean compare = true;
                    com.sina.weibo.sdk.b_2.a_2 sinaInstalledAppInfo = sinaSsoHandler.e;
                    // When sinaSsoHandler.e.b exceeds 10352, the result must carry both the
                    // package and transaction extras and pass the package check. Otherwise compare
                    // turns false and no callback runs for this result.
                    if (sinaInstalledAppInfo != null && sinaInstalledAppInfo.b > 10352) {
                        String appPackage = null;
                        if (data != null) {
                            appPackage = data
                                    .getStringExtra("_weibo_appPackage");
                        }
                        // appPackage stays null whenever data is null, so data.getStringExtra here
                        // is reached only when data is present.
                        if (appPackage == null || data.getStringExtra("_weibo_transaction") == null || !com.sina.weibo.sdk.a_2.a(sinaSsoHandler.c, appPackage)) {
                            compare = false;
                        }
                    }
                    if (compare) {
                        String error = null;
                        // The "error" extra wins over "error_type": the assignment inside the
                        // condition keeps whichever one is found first.
                        if ((error = data.getStringExtra("error")) != null
                                || (error = data
                                .getStringExtra("error_type")) != null) {
                            // These two values count as a user cancel. Any other error becomes a
                            // failure whose text has the description appended; for example,
                            // "invalid_client" and "bad key" give "invalid_client:bad key".
                            if (error.equals("access_denied")
                                    || error
                                    .equals("OAuthAccessDeniedException")) {
                                com.sina.weibo.sdk.e.f.a("Weibo_SSO_login",
                                        "Login canceled by user.");
                                sinaSsoHandler.b.a();
                            } else {
                                String description = data
                                        .getStringExtra("error_description");
                                if (description != null) {
                                    error = error + ":" + description;
                                }
                                com.sina.weibo.sdk.e.f.a("Weibo_SSO_login", "Login failed: "
                                        + error);
                                sinaSsoHandler.b
                                        .a(new com.sina.weibo.sdk.c.b_2(
                                                error,
                                                resultCode,
                                                description));
                            }
                        } else {
                            Bundle results = data.getExtras();
                            // With no error extra, success requires that a token can be built from
                            // the extras and passes its check. Otherwise the listener is handed to
                            // sinaSsoHandler.a.
                            com.sina.weibo.sdk.a.b_2 accessToken = com.sina.weibo.sdk.a.b_2.a(results);
                            if (accessToken != null && accessToken.a()) {
                                com.sina.weibo.sdk.e.f.a("Weibo_SSO_login",
                                        "Login Success! "
                                                + accessToken.toString());
                                sinaSsoHandler.b.a(results);
                            } else {
                                com.sina.weibo.sdk.e.f.a("Weibo_SSO_login",
                                        "Failed to receive access token by SSO");
                                sinaSsoHandler.a
                                        .a(sinaSsoHandler.b);
                            }
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // CANCELED with data is a failure built from error, error_code (default -1)
                    // and failing_url. Without data it is a user cancel.
                    if (data != null) {
                        com.sina.weibo.sdk.e.f.a("Weibo_SSO_login",
                                "Login failed: "
                                        + data.getStringExtra("error"));
                        sinaSsoHandler.b
                                .a(new com.sina.weibo.sdk.c.b_2(
                                        data.getStringExtra("error"),
                                        data.getIntExtra("error_code", -1),
                                        data.getStringExtra("failing_url")));
                    } else {
                        com.sina.weibo.sdk.e.f.a("Weibo_SSO_login", "Login canceled by user.");
                        sinaSsoHandler.b.a();
                    }
                }
            } else if (requestCode == 40000) {
                // For 40000, an OK result calls the success callback only when the token check
                // passes.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle values = data.getExtras();
                    com.sina.weibo.sdk.a.b_2 accessToken = com.sina.weibo.sdk.a.b_2.a(values);
                    if (accessToken != null && accessToken.a()) {
                        com.sina.weibo.sdk.e.f.a("Weibo_SSO_login",
                                "Login Success! " + accessToken.toString());
                        sinaSsoHandler.b.a(values);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        com.sina.weibo.sdk.e.f.a("Weibo_SSO_login",
                                "Login failed: "
                                        + data.getStringExtra("error"));
                        // The error falls back to error_type; if both are absent, no callback
                        // runs.
                        String error = data.getStringExtra("error");
                        if (error == null) {
                            error = data.getStringExtra("error_type");
                        }
                        if (error != null) {
                            sinaSsoHandler.b
                                    .a(new com.sina.weibo.sdk.c.b_2(
                                            error,
                                            data.getIntExtra("error_code", -1),
                                            data.getStringExtra("error_description")));
                        }
                    } else {
                        com.sina.weibo.sdk.e.f.a("Weibo_SSO_login", "Login canceled by user.");
                        sinaSsoHandler.b.a();
                    }
                }
            }
        }
    }



    /**
     * cancel(true) interrupts the task if it is running, and a canceled AsyncTask calls
     * onCancelled instead of onPostExecute.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadTask != null && !loadTask.isCancelled())
            loadTask.cancel(true);
    }
}
