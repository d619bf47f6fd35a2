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
    float progress = 0.0f;
    private Context context;
    Handler progressHandler;
    UpdateService service;
    static final File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    // Installs the downloaded file, removes the progress notification and stops the service
    static void onDownloadComplete(UpdateManager manager, File file) {
        manager.installApk(file);
        if (manager.service != null) {
            ((NotificationManager) manager.service.getSystemService("notification")).cancel(100);
            manager.service.stopSelf();
        }
    }

    public UpdateManager(UpdateService service) {
        this.progressHandler = new ProgressHandler(this, Looper.getMainLooper());
        this.context = service.getApplicationContext();
        this.service = service;
    }

    final void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(268435456);
        if (this.service != null) {
            this.service.startActivity(intent);
        } else {
            this.context.startActivity(intent);
        }
    }

    static boolean isComplete(File file, UpdateInfo updateInfo) {
        return file.length() == updateInfo.size;
    }
}
