/*
 * Turns download progress callbacks into throttled progress messages for UpdateManager, and hands
 * the file to it once it is told the download is done.
 */
package com.ralsaren.appupdater.service;

import android.os.Message;

import com.ralsaren.appupdater.net.DownloadProgress;

import java.io.File;

final class DownloadListener implements DownloadProgress.ProgressListener {
    final UpdateManager manager;
    final File target;

    DownloadListener(UpdateManager updateManager, File file) {
        this.manager = updateManager;
        this.target = file;
    }

    @Override
    public final void onProgress(long bytesRead, long contentLength, boolean done) {
        if (done) {
            UpdateManager.onDownloadComplete(this.manager, this.target);
            return;
        }
        float fraction = Float.parseFloat(String.valueOf(bytesRead)) / contentLength;
        // A value is posted only if it has risen by more than 0.1 since the last one sent. For
        // example, 300 of 1000 bytes gives 0.3, which is sent if the last value was 0.15 but
        // skipped if it was 0.25.
        if (fraction - this.manager.progress > 0.1f) {
            Message message = Message.obtain();
            message.obj = Float.valueOf(fraction);
            this.manager.progressHandler.sendMessage(message);
            this.manager.progress = fraction;
        }
    }
}
