/*
 * Logs player info events under the labels in its log text. For code 40020, whose log says a
 * reload is suggested, it reloads the current playUrl. Unlisted codes are ignored, and every call
 * returns false.
 */
package cn.evladex.live.ui.live;

import cn.garratec.base.ParentActivity;

import com.ksyun.media.player.IMediaPlayer;

final class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
  final LiveMediaPlayerActivity activity;

  PlayerInfoListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
    switch(what) {
      case 3:
        ParentActivity.log("Video Rendering Start");
        break;
      case 40020:
        ParentActivity.log("Video info suggest reload");
        // A null mediaPlayer skips the reload, leaving only the log line.
        if (activity.mediaPlayer != null) {
          activity.mediaPlayer.reload(activity.playUrl,false);
        }
        break;
      case 50001:
        ParentActivity.log("Succeed to reload video.");
        break;
      case 701:
        ParentActivity.log("Buffering Start.");
        break;
      case 702:
        ParentActivity.log("Buffering End.");
        break;
      case 10002:
        ParentActivity.log("Audio Rendering Start");
        break;
    }

    return false;
  }
}
