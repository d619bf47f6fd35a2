/*
 * Reacts to player size changes only after PreparedListener has stored a positive size. An
 * unchanged size returns early; otherwise the size is reread from the player and scaling mode 2 is
 * reapplied.
 */
package cn.evladex.live.ui.live;

import com.ksyun.media.player.IMediaPlayer;

final class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
  final LiveMediaPlayerActivity activity;

  VideoSizeListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
    // While either stored dimension is 0 or less, events are ignored. With 640x360 stored, a
    // 1280x720 event updates the size and reapplies the mode.
    if (activity.videoWidth > 0 && activity.videoHeight > 0) {
      if (width == activity.videoWidth
          && height == activity.videoHeight) {
        return;
      }
      activity.videoWidth = mp.getVideoWidth();
      activity.videoHeight = mp.getVideoHeight();
      if (activity.mediaPlayer != null) {
        activity.mediaPlayer.setVideoScalingMode(2);
      }
    }
  }
}
