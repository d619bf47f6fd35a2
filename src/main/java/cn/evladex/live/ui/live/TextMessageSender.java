/*
 * Rx source that, on subscription, posts a chat text to the live room's chatroom and emits null.
 * The FMessage holds the text, userId and the sender's level and type from getSenderInfo. The
 * session user is set as author before ChatManager sends it.
 */
package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.FMessage;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

final class TextMessageSender implements Observable.OnSubscribe {
  final LiveModel model;

  final Live live;

  final String content;

  final String userId;

  final boolean isGuard;

  TextMessageSender(LiveModel model, Live live, String content, String userId, boolean isGuard) {
    this.model = model;
    this.live = live;
    this.content = content;
    this.userId = userId;
    this.isGuard = isGuard;
  }

  @Override
  public void call(Object target) {
    Subscriber subscriber = (Subscriber) target;
    // Nothing is sent and nothing is emitted once the subscriber has unsubscribed.
    if (subscriber.isUnsubscribed()) {
      return;
    }
    Message message =
        Message.obtain(live.liveId, Conversation.ConversationType.CHATROOM, new FMessage(content,
            userId, LiveModel.getSenderInfo(live, isGuard)
                .get("uLevel"), LiveModel.getSenderInfo(live, isGuard)
                    .get("uType")));
    message.getContent().setUserInfo(User.toUserInfo(SessionManager.getInstance().getUser()));
    ChatManager.getInstance().sendMessage(message);
    // Callers get only a completion signal; the built Message is not passed on.
    subscriber.onNext(null);
    subscriber.onCompleted();
  }
}
