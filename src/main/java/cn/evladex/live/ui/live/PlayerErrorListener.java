/*
 * Logs each player error with both codes, labelled by the log text as unknown for 1 and IO for
 * -1004, then shows the activity's over view for every error.
 */
package cn.evladex.live.ui.live;

import cn.garratec.base.ParentActivity;

import com.ksyun.media.player.IMediaPlayer;

final class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
  final LiveMediaPlayerActivity activity;

  PlayerErrorListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(IMediaPlayer mp, int what, int extra) {
    switch(what) {
      case 1:
        ParentActivity.log("OnErrorListener, Error Unknown:" + what + ",extra:" + extra);
        break;
      case -1004:
        ParentActivity.log("OnErrorListener, Error IO:" + what + ",extra:" + extra);
        break;
      default:
        ParentActivity.log("OnErrorListener, Error:" + what + ",extra:" + extra);
    }
    activity.showOverView();
    return false;
  }
}
