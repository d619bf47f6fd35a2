/*
 * Once the player is prepared, records the video size for VideoSizeListener's comparisons. It then
 * sets scaling mode 2, starts playback and, when a handler exists, sends it message 124.
 */
package cn.evladex.live.ui.live;

import com.ksyun.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
  final LiveMediaPlayerActivity activity;

  PreparedListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(IMediaPlayer mp) {
    activity.videoWidth = activity.mediaPlayer.getVideoWidth();
    activity.videoHeight = activity.mediaPlayer.getVideoHeight();
    activity.mediaPlayer.setVideoScalingMode(2);
    activity.mediaPlayer.start();
    if (activity.mHandler != null) {
      activity.mHandler.sendEmptyMessage(124);
    }
  }
}
