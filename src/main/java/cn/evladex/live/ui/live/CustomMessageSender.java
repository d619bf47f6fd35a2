package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Live;
import cn.evladex.live.im.ChatManager;

final class CustomMessageSender implements Observable.OnSubscribe {
  final LiveModel model;

  final boolean fromAnchor;

  final String liveId;

  final Live live;

  final boolean flag;

  CustomMessageSender(LiveModel model, boolean fromAnchor, String liveId, Live live, boolean flag) {
    this.model = model;
    this.fromAnchor = fromAnchor;
    this.liveId = liveId;
    this.live = live;
    this.flag = flag;
  }

  @Override
  public void call(Object target) {
    Subscriber subscriber = (Subscriber) target;
    if (subscriber.isUnsubscribed()) {
      return;
    }
    // createMessage builds the message, with flag and fromAnchor passed through unchanged. Null is
    // emitted once the send has been requested.
    ChatManager.getInstance().sendMessage(LiveModel.createMessage(fromAnchor, liveId, live, flag));
    subscriber.onNext(null);
    subscriber.onCompleted();
  }
}
