/*
 * Stand-in for the KSY player SDK (com.ksyun.media.player): the player interface and the listeners
 * it calls back.
 */
package com.ksyun.media.player;

/**
 * Declares only the video size getters and the four listeners, far fewer members than the SDK's
 * player interface.
 */
public interface IMediaPlayer {

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
