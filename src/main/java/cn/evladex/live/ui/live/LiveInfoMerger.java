/*
 * Mapping step that copies liveId, nickname and avator from the captured Live onto the incoming
 * Live result, and returns that same, now changed, object.
 */
package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;

import rx.functions.Func1;

final class LiveInfoMerger implements Func1 {
  final LiveModel model;

  final Live live;

  LiveInfoMerger(LiveModel model, Live live) {
    this.model = model;
    this.live = live;
  }

  @Override
  public Object call(Object result) {
    Live liveModelResult = (Live) result;
    liveModelResult.liveId = live.liveId;
    liveModelResult.nickname = live.nickname;
    liveModelResult.avator = live.avator;
    return liveModelResult;
  }
}
