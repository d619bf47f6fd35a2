/*
 * Drives QQ login and share by starting an activity through an ActivityLauncher built in init.
 * Results arrive through a receiver registered for QqActivity at construction.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.content.Context;

import com.ralsaren.thirdpartylib.activity.ActivityLauncher;
import com.ralsaren.thirdpartylib.activity.QqActivity;
import com.ralsaren.thirdpartylib.model.ShareContent;

public class QqPlatform extends BasePlatform {
    private Context context;
    private String appId;

    /**
     * Package-visible so QZonePlatform can reuse it with its own activity class.
     */
    ActivityLauncher launcher;

    public QqPlatform(Context context) {
        this.context = context;
        resultSink = ReceiverBridge.register(context, QqActivity.class);
    }

    @Override
    public final void init(String appId, String appSecret) {
        launcher = ActivityLauncher.create(context, appId);
        this.appId = appId;
    }

    @Override
    public final void login() {
        ActivityLauncher activityLauncher = this.launcher;
        // Set on every call because the launcher is shared with QZonePlatform, which points it at
        // QZoneActivity.
        activityLauncher.activityClass = QqActivity.class;
        activityLauncher.startLogin();
    }

    @Override
    public void share(ShareContent shareContent) {
        ActivityLauncher activityLauncher = this.launcher;
        activityLauncher.activityClass = QqActivity.class;
        activityLauncher.startShare(shareContent);
    }

    @Override
    public final void logout() {
        // Only clears the callback and context; the receiver stays registered with the dispatcher.
        resultSink.setCallback(null);
        context = null;
    }

}
