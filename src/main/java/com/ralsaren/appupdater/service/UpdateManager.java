/*
 * Connects UpdateService to the download. It owns the main-looper ProgressHandler that shows
 * progress, the last reported fraction that DownloadListener throttles against, and the steps that
 * install the APK and end the service. UpdateService creates one per service instance and clears
 * service when it is destroyed, so installApk and stop check service for null.
 */
package com.ralsaren.appupdater.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ralsaren.appupdater.model.UpdateInfo;

import java.io.File;

public final class UpdateManager {
    BroadcastReceiver receiver;
    /**
     * Last fraction posted to progressHandler; DownloadListener reads and updates it.
     */
    float progress = 0.0f;
    /**
     * Application context, kept so installApk can still start an activity once service is null.
     */
    private Context context;
    Handler progressHandler;
    UpdateService service;
    /**
     * The app's own download folder, where other apps cannot place a file that would be taken for
     * the update (the shared downloads folder is open to them).
     */
    final File downloadDir;

    // Installs the downloaded file, removes the progress notification and stops the service
    static void onDownloadComplete(UpdateManager manager, File file) {
        manager.installApk(file);
        manager.stop();
    }

    /**
     * Removes the progress notification and stops the service, on the main looper after the
     * progress already posted there (else that progress would show the notification again).
     */
    final void stop() {
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service != null) {
                    ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
                    service.stopSelf();
                }
            }
        });
    }

    public UpdateManager(UpdateService service) {
        this.progressHandler = new ProgressHandler(this, Looper.getMainLooper());
        this.context = service.getApplicationContext();
        this.service = service;
        this.downloadDir = service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    final void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a service or application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (this.service != null) {
            this.service.startActivity(intent);
        } else {
            this.context.startActivity(intent);
        }
    }

    /**
     * A file counts as complete only when its byte length equals the size given in UpdateInfo; its
     * content is not checked.
     */
    static boolean isComplete(File file, UpdateInfo updateInfo) {
        return file.length() == updateInfo.size;
    }
}
