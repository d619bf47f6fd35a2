/*
 * Starts Sina login and share through an ActivityLauncher fixed to SinaActivity in init. Results
 * arrive through a receiver registered at construction.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.content.Context;

import com.ralsaren.thirdpartylib.activity.ActivityLauncher;
import com.ralsaren.thirdpartylib.activity.SinaActivity;
import com.ralsaren.thirdpartylib.model.ShareContent;

public final class SinaPlatform extends BasePlatform {
    private Context context;
    private ActivityLauncher launcher;

    public SinaPlatform(Context context) {
        this.context = context;
        resultSink = ReceiverBridge.register(context, SinaActivity.class);
    }

    @Override
    public final void init(String appId, String appSecret) {
        ActivityLauncher instance = ActivityLauncher.create(context, appId);
        // Set once here, unlike QqPlatform, since nothing else shares this launcher.
        instance.activityClass = SinaActivity.class;
        launcher = instance;
    }

    @Override
    public final void login() {
        launcher.startLogin();
    }

    @Override
    public final void share(ShareContent shareContent) {
        launcher.startShare(shareContent);
    }

    @Override
    public final void logout() {
        // Drops the callback, then removes the receiver from the dispatcher, so no more results
        // arrive.
        setCallback(null);
        resultSink.unregister();
    }
}
