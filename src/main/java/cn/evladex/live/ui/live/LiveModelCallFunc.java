package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;

import rx.functions.Func1;

final class LiveModelCallFunc implements Func1 {
  final LiveModel model;

  final String liveId;

  final Live live;

  final boolean fromAnchor;

  LiveModelCallFunc(LiveModel model, String liveId, Live live, boolean fromAnchor) {
    this.model = model;
    this.liveId = liveId;
    this.live = live;
    this.fromAnchor = fromAnchor;
  }

  @Override
  public Object call(Object result) {
    // The upstream result is discarded and replaced by sendCustomDanmu for the captured liveId and
    // live.
    return LiveModel.sendCustomDanmu(model, liveId, live, fromAnchor);
  }
}
