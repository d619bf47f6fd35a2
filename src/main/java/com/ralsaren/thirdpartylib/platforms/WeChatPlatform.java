/*
 * Runs WeChat login and share through an IWXAPI created in init. init also stores the keys in the
 * "ThirdParty" preferences and registers the result receiver, so it must run before any other
 * call. share shows a cancelable progress dialog and loads the thumbnail in an AsyncTask;
 * ThumbnailCallback sends the message and CancelListener stops it. logout undoes init and clears
 * the context, so init cannot run again on this instance.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.ralsaren.thirdpartylib.activity.WeChatEntryActivity;
import com.ralsaren.thirdpartylib.share.ShareTarget;
import com.ralsaren.thirdpartylib.image.BitmapLoader;
import com.ralsaren.thirdpartylib.model.ShareContent;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WeChatPlatform extends BasePlatform {
    private Context context;
    private String appId;
    /**
     * Package-visible fields are shared with ThumbnailCallback and CancelListener.
     */
    IWXAPI api;
    boolean shareToMoments = false;
    boolean cancelled = false;
    ProgressDialog progressDialog;
    AsyncTask task;

    /**
     * shareToMoments true sends shares to moments (scene 1); false sends them to a chat (scene 0).
     */
    public WeChatPlatform(Context context, boolean shareToMoments) {
        this.context = context;
        this.shareToMoments = shareToMoments;
    }


    public WeChatPlatform(Context context) {
        this(context, false);
    }

    @Override
    public final void init(String appId, String appSecret) {
        // The API is built with the application context rather than the caller's.
        Context applicationContext = this.context.getApplicationContext();
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(applicationContext, appId, true);
        api.registerApp(appId);
        context.getSharedPreferences("ThirdParty", Context.MODE_PRIVATE).edit().putString("id", appId)
                .putString("secret", appSecret).commit();
        // Unlike the other platforms, the receiver is registered here, under the name from
        // WeChatEntryActivity's ShareTarget annotation. resultSink stays null until init.
        resultSink = ReceiverBridge.register(context, WeChatEntryActivity.class.getAnnotation(ShareTarget.class).name());
    }

    @Override
    public final void login() {
        if (!api.isWXAppInstalled()) {
            resultSink.onError("login", new Exception("微信客户端未安装"));
        } else {
            IWXAPI iwxapi = this.api;
            SendAuth.Req req = new SendAuth.Req();
            // Asks for user info authorisation; state is the milliseconds since boot, as a string.
            req.scope = "snsapi_userinfo";
            req.state = "" + SystemClock.elapsedRealtime();
            iwxapi.sendReq(req);
        }
    }

    @Override
    public final void share(ShareContent shareContent) {
        if (!api.isWXAppInstalled()) {
            resultSink.onError("share", new Exception("微信客户端未安装"));
        } else {
            // Cancelable dialog; cancelling it sets cancelled and stops the thumbnail load. A new
            // share starts uncancelled.
            cancelled = false;
            progressDialog = ProgressDialog.show(context, "请稍后", "准备数据中", true, true, new CancelListener(this));
            ThumbnailCallback callback = new ThumbnailCallback(this, shareContent);
            task = BitmapLoader.loadBitmap(context, shareContent.imageUrl, callback);
        }
    }

    @Override
    public final void logout() {
        // Stops a thumbnail load that has not finished.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
        context.getSharedPreferences("ThirdParty", Context.MODE_PRIVATE).edit()
                .remove("id").remove("secret").commit();
        api.unregisterApp();
        api.detach();
        resultSink.unregister();
        context = null;
    }
}
