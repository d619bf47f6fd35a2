/*
 * Starts a ThirdPartyActivity subclass for a login or a share by putting the app id, the action
 * name and, for a share, the ShareContent into intent extras that ThirdPartyActivity.onCreate
 * reads back. Callers get an instance from create and must assign activityClass to the platform's
 * activity before calling startLogin or startShare. Each start method returns the launcher, so
 * calls can be chained.
 */
package com.ralsaren.thirdpartylib.activity;

import android.content.Context;
import android.content.Intent;

import com.ralsaren.thirdpartylib.model.ShareContent;

public final class ActivityLauncher {
    private Context context;
    private String appId;

    public Class<? extends ThirdPartyActivity> activityClass;
    private ActivityLauncher(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static ActivityLauncher create(Context context, String appId) {
        return new ActivityLauncher(context, appId);
    }

    public final ActivityLauncher startLogin() {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("extra_appid", appId)
                .putExtra("extra_action", "login");

        context.startActivity(intent);
        return this;
    }

    public final ActivityLauncher startShare(ShareContent shareContent) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("extra_appid", appId)
                .putExtra("extra_shareinfo", shareContent)
                .putExtra("extra_action", "share");
        context.startActivity(intent);
        return this;
    }
}
