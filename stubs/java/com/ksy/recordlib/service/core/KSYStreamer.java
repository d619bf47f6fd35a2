/*
 * Stand-in for the KSY streamer SDK (com.ksy.recordlib): the camera streamer. There is no camera,
 * encoder or network here. It keeps what the app sets (settings, preview view, push URL, camera
 * facing, beauty filter, reverb) and reports its state changes to the status listener on the main
 * looper, as the SDK does: 1000 when the preview is up (onResume with a preview view), 0 when
 * startStream opens the stream to the URL set by updateUrl. The stream is published on the media
 * server stand-in (cn.evladex.live.server.MediaServer) until stopStream or onDestroy.
 */
package com.ksy.recordlib.service.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.view.CameraGLSurfaceView;

import cn.evladex.live.server.MediaServer;

public class KSYStreamer {
    /** Status code: the stream to the push URL is open. */
    private static final int OPEN_STREAM_SUCC = 0;
    /** Status code: camera preview and encoder are ready. */
    private static final int INIT_DONE = 1000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private KSYStreamerConfig config;
    private CameraGLSurfaceView preview;
    private OnStatusListener statusListener;
    private OnLogEventListener logListener;
    private String url;
    private int beautyFilter;
    private boolean frontCamera = true;
    private boolean reverbEnabled;
    private int reverbLevel;
    private boolean previewing;
    private boolean streaming;
    private boolean released;

    public KSYStreamer(Context context) {
        this.context = context;
    }

    public void setConfig(KSYStreamerConfig config) {
        this.config = config;
    }

    public void setDisplayPreview(CameraGLSurfaceView view) {
        this.preview = view;
    }

    public void setBeautyFilter(int filter) {
        this.beautyFilter = filter;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.statusListener = listener;
    }

    public void setOnLogListener(OnLogEventListener listener) {
        this.logListener = listener;
    }

    public void updateUrl(String url) {
        this.url = url;
    }

    /**
     * Opens the stream to the URL given by updateUrl and reports status 0. Without a URL nothing
     * starts and false is returned.
     */
    public boolean startStream() {
        if (released || TextUtils.isEmpty(url)) {
            return false;
        }
        if (!streaming) {
            streaming = true;
            MediaServer.publish(url);
            postStatus(OPEN_STREAM_SUCC, "");
        }
        return true;
    }

    public boolean stopStream(boolean force) {
        boolean wasStreaming = streaming;
        streaming = false;
        if (wasStreaming) {
            MediaServer.unpublish(url);
        }
        return wasStreaming;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setEnableReverb(boolean enable) {
        this.reverbEnabled = enable;
    }

    public void setReverbLevel(int level) {
        this.reverbLevel = level;
    }

    /**
     * Starts the preview when a preview view is set; each start reports status 1000.
     */
    public void onResume() {
        if (!released && preview != null && !previewing) {
            previewing = true;
            postStatus(INIT_DONE, "");
        }
    }

    public void onPause() {
        previewing = false;
    }

    /** Stops the stream and the preview; nothing is reported after this. */
    public void onDestroy() {
        stopStream(true);
        previewing = false;
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void postStatus(final int what, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && statusListener != null) {
                    statusListener.onStatus(what, 0, 0, msg);
                }
            }
        });
    }
}
