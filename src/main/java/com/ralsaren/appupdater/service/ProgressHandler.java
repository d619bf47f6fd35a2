/*
 * Shows download progress as an ongoing notification. Each message carries a Float fraction from 0
 * to 1 and is handled on the looper given at construction, which UpdateManager sets to the main
 * looper.
 */
package com.ralsaren.appupdater.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.ralsaren.appupdater.ResourceIds;

final class ProgressHandler extends Handler {
    final UpdateManager manager;

    ProgressHandler(UpdateManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        float progress = ((Float) message.obj).floatValue();
        UpdateService updateService = this.manager.service;
        NotificationManager notificationManager = (NotificationManager) updateService.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification and its RemoteViews are built once and kept on UpdateService, so later
        // messages only update the bar and the percent text.
        if (updateService.notification == null) {
            updateService.notification = new Notification();
            // FLAG_NO_CLEAR keeps the user from dismissing the notification while the download
            // runs.
            updateService.notification.flags = Notification.FLAG_NO_CLEAR;
            updateService.notification.icon = ResourceIds.Mipmap.ic_launcher;
        }
        if (updateService.notificationView == null) {
            updateService.notificationView = new RemoteViews(updateService.getPackageName(), ResourceIds.Layout.notification);
            updateService.notificationView.setTextViewText(ResourceIds.Id.title, "下载中");
            updateService.notificationView.setImageViewResource(ResourceIds.Id.iv, ResourceIds.Mipmap.ic_launcher);
            updateService.notification.contentView = updateService.notificationView;
        }
        updateService.notificationView.setProgressBar(ResourceIds.Id.prg, 100, (int) (100.0f * progress), false);
        // For example, 0.456 gives (int) 45.6 = 45, shown as " 45%" because %3d pads the number to
        // three characters.
        updateService.notificationView.setTextViewText(ResourceIds.Id.prg_tv, String.format("%3d", (int) (100.0f * progress)) + "%");
        // Id 100 is the same id that UpdateManager.stop cancels.
        notificationManager.notify(100, updateService.notification);
    }
}
