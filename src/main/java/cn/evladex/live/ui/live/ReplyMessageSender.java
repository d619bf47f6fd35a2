/*
 * Rx source that, on subscription, sends a reply in the live room's chatroom and emits null. The
 * ReplyTextMessage carries the replied user's info and the text, along with sender and
 * reply-target level and type from LiveModel. The session user is then set as author before
 * ChatManager sends it.
 */
package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.ReplyTextMessage;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

final class ReplyMessageSender implements Observable.OnSubscribe {
  final LiveModel model;

  final Live live;

  final User user;

  final String content;

  final boolean isGuard;

  ReplyMessageSender(LiveModel model, Live live, User user, String content, boolean isGuard) {
    this.model = model;
    this.live = live;
    this.user = user;
    this.content = content;
    this.isGuard = isGuard;
  }

  @Override
  public void call(Object target) {
    Subscriber subscriber = (Subscriber) target;
    // If the subscriber has already unsubscribed, nothing is sent and no event is emitted.
    if (subscriber.isUnsubscribed()) {
      return;
    }
    // Sender type is read from the "uType" key. The replied user's level and type come from
    // "replyLevel" and "replyUType" through getReplyInfo.
    Message message =
        Message.obtain(live.liveId, Conversation.ConversationType.CHATROOM, new ReplyTextMessage(
            User.toUserInfo(user), content, LiveModel.getSenderInfo(live, isGuard)
                .get("uLevel"), LiveModel.getSenderInfo(live, isGuard).get("uType"), LiveModel
                    .getReplyInfo(user, live, isGuard).get("replyLevel"),
            LiveModel.getReplyInfo(user, live, isGuard).get("replyUType")));
    // The author is the session user, while user, the one replied to, appears only inside the
    // content.
    message.getContent().setUserInfo(User.toUserInfo(SessionManager.getInstance().getUser()));
    ChatManager.getInstance().sendMessage(message);
    subscriber.onNext(null);
    subscriber.onCompleted();
  }
}
