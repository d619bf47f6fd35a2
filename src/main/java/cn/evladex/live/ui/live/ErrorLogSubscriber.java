/*
 * Error callback for an Rx subscription that writes the throwable's message to the activity log;
 * the argument must be a Throwable or the cast throws.
 */
package cn.evladex.live.ui.live;

import cn.garratec.base.ParentActivity;

import rx.functions.Action1;

final class ErrorLogSubscriber implements Action1 {
  final LiveCameraStreamingActivity activity;

  ErrorLogSubscriber(LiveCameraStreamingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    Throwable throwable = (Throwable) error;
    ParentActivity.log(throwable.getMessage());
  }
}
