/*
 * Base activity for each platform flow. onCreate reads the app id and action from the launching
 * intent, calls initAuth, and on a fresh start runs startLogin or share, which subclasses
 * implement. Subclasses report outcomes through the notify and broadcast helpers, which send, via
 * IntentDispatcher, an intent whose action is "thirdparty." plus the platform from the class's
 * ThirdPartyApp annotation and whose type is action/status. Activity results are forwarded to
 * handleActivityResult.
 */
package com.ralsaren.thirdpartylib.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.ralsaren.thirdpartylib.share.IntentDispatcher;
import com.ralsaren.thirdpartylib.model.ShareContent;
import com.ralsaren.thirdpartylib.model.ShareResult;

public abstract class ThirdPartyActivity extends Activity {

    /**
     * Holds only the most recently shown dialog, which is the one hideLoading dismisses.
     */
    private Dialog loadingDialog;
    protected final void showLoading() {
        loadingDialog = ProgressDialog.show(this,"请稍候","正在加载数据");
    }
    protected final void hideLoading() {
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    // implement it instead onCreate;
    protected abstract void startLogin();
    protected abstract void share(ShareContent content);
    protected abstract void initAuth(String appId);

    /**
     * Obtained in onCreate, so broadcasts can only be sent after that.
     */
    private IntentDispatcher broadcaster;

    private String action;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcaster = IntentDispatcher.getInstance(this);
        // The action and what initAuth creates are set up again on recreation, so that the answer
        // of a flow still under way is handled and reported; only a fresh start runs a flow.
        String appId = getIntent().getStringExtra("extra_appid");
        String action = getIntent().getStringExtra("extra_action");
        this.action = action;
        initAuth(appId);
        if(savedInstanceState == null) {
            if("login".equals(action)) {
                startLogin();
            }else if("share".equals(action)){
                // getParcelableExtra returns null when the extra is absent, so a share launched
                // without extra_shareinfo passes null to share.
                ShareContent shareContent = getIntent().getParcelableExtra("extra_shareinfo");
                share(shareContent);
            }
        }
    }


    protected final boolean isLoginAction() {
        return "login".equals(action);
    }
    protected final boolean isShareAction() {
        return "share".equals(action);
    }
    /**
     * With an action other than login or share, these notify helpers send nothing.
     */
    protected final void notifySuccess() {
        if(isLoginAction())
            broadcastSuccess("login", null);
        else if(isShareAction())
            broadcastSuccess("share", null);
    }

    protected final void notifyCancel() {
        if(isLoginAction())
            broadcastCancel("login");
        else if(isShareAction())
            broadcastCancel("share");
    }

    protected 	 final void notifyFailure(Exception e) {
        if(isLoginAction())
            broadcastFailure("login", e);
        else if(isShareAction())
            broadcastFailure("share", e);
    }

    /*
     *  setType(<action>/<status>) , and intent action = "thirdparty." + platform
     *  action:login,share
     *  status:success,cancel,fail
     */
    private String platform;
    /**
     * data is attached only when non-null, so the share successes sent by the subclasses, which
     * pass null, carry no extra_output.
     */
    final void broadcastSuccess(String action,ShareResult data) {
        Intent intent = buildIntent(action, "success");
        if(data != null)
            intent.putExtra("extra_output", data);
        sendBroadcast(intent);
    }
    final void broadcastCancel(String action) {
        Intent intent = buildIntent(action, "cancel");
        sendBroadcast(intent);
    }
    final void broadcastFailure(String action, Exception exception) {
        Intent intent = buildIntent(action, "fail");
        intent.putExtra("extra_error", exception);
        sendBroadcast(intent);
    }

    /**
     * The platform is read once from the runtime annotation and then cached. For example, a failed
     * QZoneActivity share gives action "thirdparty.qzone" and type "share/fail".
     */
    private Intent buildIntent(String action, String result) {
        String type = action + "/" + result;
        if(platform == null) {
            ThirdPartyApp app = getClass().getAnnotation(ThirdPartyApp.class);
            platform = app.platform();
        }
        return new Intent("thirdparty." + platform).setType(type);
    }

    /**
     * Overrides Activity.sendBroadcast so results go through IntentDispatcher;
     * executePendingBroadcasts is called at once whenever sendBroadcast returns true.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        if(broadcaster.sendBroadcast(intent))
            broadcaster.executePendingBroadcasts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    protected abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
}
