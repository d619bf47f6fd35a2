/*
 * Stand-in for the KSY player SDK (com.ksyun.media.player): the stream player. It decodes and draws
 * nothing. It keeps what the app sets (data source, display, scaling mode, buffer time) and calls
 * back the app's listeners on the main looper as the SDK does. It plays from the media server
 * stand-in (cn.evladex.live.server.MediaServer): prepareAsync on a published stream gives
 * onPrepared and then the video size, on any other source an IO error (-1004); start on a
 * prepared player gives the "video rendering start" (3) and "audio rendering start" (10002)
 * infos; a stream that stops gives the "suggest reload" info (40020); reload gives "reloaded"
 * (50001) when the stream is published again, else the IO error.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import cn.evladex.live.server.MediaServer;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    private static final int MEDIA_INFO_SUGGEST_RELOAD = 40020;
    private static final int MEDIA_INFO_RELOADED = 50001;
    private static final int MEDIA_ERROR_IO = -1004;
    /** The frame size reported for every stream: portrait 720p, what the app's streamer sends. */
    private static final int FRAME_WIDTH = 720;
    private static final int FRAME_HEIGHT = 1280;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private SurfaceHolder display;
    private String dataSource;
    private int videoScalingMode;
    private float bufferTimeMax;
    private boolean screenOnWhilePlaying;
    private boolean prepared;
    private boolean playing;
    private int videoWidth;
    private int videoHeight;
    private boolean released;
    private final MediaServer.Player streamPlayer = new MediaServer.Player() {
        @Override
        public void onStreamStopped() {
            postInfo(MEDIA_INFO_SUGGEST_RELOAD);
        }
    };

    private KSYMediaPlayer(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer(context);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * Does nothing in this stub, unlike the SDK player, which holds a wake lock of this mode while
     * playing.
     */
    public void setWakeMode(Context context, int mode) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Only stored: this stub never applies it to the display, whereas the SDK player keeps the
        // screen on through the SurfaceHolder while playing.
        this.screenOnWhilePlaying = screenOn;
    }

    public void setBufferTimeMax(float seconds) {
        // Only stored: this stub buffers nothing, so the limit has no effect.
        this.bufferTimeMax = seconds;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    public void setDataSource(String path) throws IOException {
        if (released) {
            throw new IllegalStateException("player released");
        }
        this.dataSource = path;
    }

    public void prepareAsync() {
        if (released) {
            throw new IllegalStateException("player released");
        }
        final String source = dataSource;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || source == null || !source.equals(dataSource)) {
                    return;
                }
                if (TextUtils.isEmpty(Uri.parse(source).getScheme()) || !MediaServer.play(source, streamPlayer)) {
                    postError(MEDIA_ERROR_IO);
                    return;
                }
                prepared = true;
                videoWidth = FRAME_WIDTH;
                videoHeight = FRAME_HEIGHT;
                if (preparedListener != null) {
                    preparedListener.onPrepared(KSYMediaPlayer.this);
                }
                if (!released && videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(KSYMediaPlayer.this, videoWidth, videoHeight, 1, 1);
                }
            }
        });
    }

    public void start() {
        if (released || playing) {
            return;
        }
        playing = true;
        if (prepared) {
            postInfo(MEDIA_INFO_VIDEO_RENDERING_START);
            postInfo(MEDIA_INFO_AUDIO_RENDERING_START);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Back to the state before setDataSource; the listeners stay. */
    public void softReset() {
        mainHandler.removeCallbacksAndMessages(null);
        MediaServer.stop(dataSource, streamPlayer);
        dataSource = null;
        prepared = false;
        playing = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    /**
     * flushBuffer is ignored here because this stub keeps no buffer, unlike the SDK player, which
     * uses it to choose whether buffered data is dropped.
     */
    public void reload(String path, boolean flushBuffer) {
        if (released) {
            return;
        }
        MediaServer.stop(dataSource, streamPlayer);
        this.dataSource = path;
        if (MediaServer.play(path, streamPlayer)) {
            postInfo(MEDIA_INFO_RELOADED);
        } else {
            postError(MEDIA_ERROR_IO);
        }
    }

    public void release() {
        MediaServer.stop(dataSource, streamPlayer);
        released = true;
        playing = false;
        prepared = false;
        display = null;
        mainHandler.removeCallbacksAndMessages(null);
        preparedListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
    }

    public void setVideoScalingMode(int mode) {
        // Only stored: nothing is drawn, so the scaling mode changes nothing on screen.
        this.videoScalingMode = mode;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    private void postError(final int what) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && errorListener != null) {
                    errorListener.onError(KSYMediaPlayer.this, what, 0);
                }
            }
        });
    }

    private void postInfo(final int what) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && infoListener != null) {
                    infoListener.onInfo(KSYMediaPlayer.this, what, 0);
                }
            }
        });
    }
}
