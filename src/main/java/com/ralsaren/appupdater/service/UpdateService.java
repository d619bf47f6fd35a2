/*
 * Downloads an update APK and installs it when it receives an "updater.action.download" intent
 * carrying an UpdateInfo. The work runs on the HandlerIntentService worker thread. The file name
 * is built from the URL and the version, and a file that is already complete is installed at once.
 * Otherwise OkHttp fetches the file while DownloadListener feeds ProgressHandler's notification.
 * Every path ends in UpdateManager.stop, either called directly or reached through
 * DownloadListener once the download reports done.
 */
package com.ralsaren.appupdater.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Message;
import android.widget.RemoteViews;

import com.ralsaren.appupdater.model.UpdateInfo;
import com.ralsaren.appupdater.net.ProgressInterceptor;
import com.ralsaren.appupdater.net.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateService extends HandlerIntentService {
    Notification notification;
    RemoteViews notificationView;
    private UpdateManager manager;

    public UpdateService() {
        super("Update Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.manager = new UpdateManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateManager updateManager = this.manager;
        // The receiver is unregistered only if one was set. Clearing service afterwards makes a
        // still-pending stop() skip its work and makes installApk fall back to the application
        // context.
        if (updateManager.receiver != null) {
            updateManager.service.unregisterReceiver(this.manager.receiver);
        }
        updateManager.service = null;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "updater.action.download":
                UpdateManager updateManager = this.manager;
                UpdateInfo updateInfo = intent.getParcelableExtra("extra_respone");
                File dir = updateManager.downloadDir;
                String fileUrl = updateInfo.url;
                String name = updateManager.service.getPackageName();
                // The name is the part of the URL from the last '/' on, slash included; if there
                // is no '/', the package name is used.
                int index = updateInfo.url.lastIndexOf('/');
                if (index != -1) {
                    name = fileUrl.substring(index);
                }
                // Insert the version name before the file extension
                index = name.indexOf('.');
                // For example, a URL ending in "/app.apk" with versionName "1.2" gives "/app" +
                // "1.2" + ".apk" = "/app1.2.apk". The first '.' is used, so a package name is
                // split after its first segment.
                if (index != -1) {
                    name = name.substring(0, index) + updateInfo.versionName + name.substring(index);
                }
                File apkFile = new File(dir, name);
                // A file that is present and has the expected length is reused and installed
                // without downloading.
                if (!apkFile.exists() || !UpdateManager.isComplete(apkFile, updateInfo)) {
                    String url = updateInfo.url;
                    Message message = Message.obtain();
                    // Sending a 0 fraction shows the notification before the first byte arrives.
                    message.obj = Float.valueOf(0.0f);
                    updateManager.progressHandler.sendMessage(message);
                    OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new ProgressInterceptor(new DownloadListener(updateManager, apkFile))).readTimeout(30, TimeUnit.MINUTES).connectionPool(new ConnectionPool(3, 10, TimeUnit.MINUTES)).build();
                    Request request = new Request.Builder().url(url).build();
                    try {
                        Response response = client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            throw new IOException("download fail");
                        }
                        StreamUtils.saveToFile(response.body().byteStream(), apkFile);
                        // Installing is left to DownloadListener, which does it when the progress
                        // callback reports done.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No update to install: the service ends as after a download.
                        updateManager.stop();
                        return;
                    }
                }
                updateManager.installApk(apkFile);
                updateManager.stop();
                return;
            default:
                return;
        }
    }
}
