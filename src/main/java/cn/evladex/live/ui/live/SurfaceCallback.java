/*
 * Keeps the media player's output tied to the video surface's lifecycle. A new surface is set as
 * the display, a destroyed one is detached, and a size change reapplies scaling mode 2 while
 * playing. Each step is skipped when there is no player.
 */
package cn.evladex.live.ui.live;

import android.view.SurfaceHolder;

import cn.garratec.base.ParentActivity;

final class SurfaceCallback implements SurfaceHolder.Callback {
  final LiveMediaPlayerActivity activity;

  SurfaceCallback(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    ParentActivity.log("surfaceChanged");
    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
      activity.mediaPlayer.setVideoScalingMode(2);
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    ParentActivity.log("surfaceCreated");
    if (activity.mediaPlayer != null) {
      activity.mediaPlayer.setDisplay(surfaceHolder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    ParentActivity.log("surfaceDestroyed");
    // Detaching here stops the player from drawing into a surface that is being torn down.
    if (activity.mediaPlayer != null) {
      activity.mediaPlayer.setDisplay(null);
    }
  }
}
