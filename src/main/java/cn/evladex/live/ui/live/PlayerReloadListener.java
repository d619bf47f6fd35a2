/*
 * Completion callback that calls the activity's releasePlayer when notified; no result is passed.
 */
package cn.evladex.live.ui.live;

import cn.evladex.live.gift.CompletionCallback;

final class PlayerReloadListener implements CompletionCallback {
  final LiveMediaPlayerActivity activity;

  PlayerReloadListener(LiveMediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
    activity.releasePlayer();
  }
}
