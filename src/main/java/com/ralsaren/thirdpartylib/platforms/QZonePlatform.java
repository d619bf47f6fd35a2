package com.ralsaren.thirdpartylib.platforms;

import android.content.Context;

import com.ralsaren.thirdpartylib.activity.ActivityLauncher;
import com.ralsaren.thirdpartylib.activity.QZoneActivity;
import com.ralsaren.thirdpartylib.model.ShareContent;

/**
 * Shares through QZoneActivity; login is inherited and still uses QqActivity.
 */
public final class QZonePlatform extends QqPlatform {
    public QZonePlatform(Context context) {
        super(context);
        // Replaces the parent's sink, so results are read for the QZoneActivity platform; the
        // parent's receiver leaves the dispatcher.
        resultSink.unregister();
        resultSink = ReceiverBridge.register(context, QZoneActivity.class);
    }

    @Override
    public final void share(ShareContent shareContent) {
        ActivityLauncher activityLauncher = this.launcher;
        activityLauncher.activityClass = QZoneActivity.class;
        activityLauncher.startShare(shareContent);
    }
}
