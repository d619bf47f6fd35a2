package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Live;
import cn.evladex.live.im.ChatManager;

final class CustomMessageSender implements Observable.OnSubscribe {
  final LiveModel model;

  final boolean isCustom;

  final String content;

  final Live live;

  final boolean isGuard;

  CustomMessageSender(LiveModel model, boolean isCustom, String content, Live live, boolean isGuard) {
    this.model = model;
    this.isCustom = isCustom;
    this.content = content;
    this.live = live;
    this.isGuard = isGuard;
  }

  @Override
  public void call(Object target) {
    Subscriber subscriber = (Subscriber) target;
    if (subscriber.isUnsubscribed()) {
      return;
    }
    // createMessage builds the message, with isCustom and isGuard passed through unchanged. Null is
    // emitted once the send has been requested.
    ChatManager.getInstance().sendMessage(LiveModel.createMessage(isCustom, content, live, isGuard));
    subscriber.onNext(null);
    subscriber.onCompleted();
  }
}
