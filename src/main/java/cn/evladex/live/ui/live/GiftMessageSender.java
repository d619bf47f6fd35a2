/*
 * Rx source that, on subscription, sends a gift notice to the live room's chatroom and emits the
 * sent Message. It builds a GiftMessage from the gift fields plus the sender's level and type from
 * LiveModel.getSenderInfo, then stamps the session user as author and hands the message to
 * ChatManager.
 */
package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.GiftMessage;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

final class GiftMessageSender implements Observable.OnSubscribe {
  final LiveModel model;

  final Live live;

  final Gift gift;

  final boolean isGuard;

  GiftMessageSender(LiveModel model, Live live, Gift gift, boolean isGuard) {
    this.model = model;
    this.live = live;
    this.gift = gift;
    this.isGuard = isGuard;
  }

  @Override
  public void call(Object target) {
    Subscriber subscriber = (Subscriber) target;
    // An already unsubscribed subscriber gets nothing: no message is sent and no events arrive.
    if (subscriber.isUnsubscribed()) {
      return;
    }
    // getTotalCount fills two consecutive GiftMessage arguments, and getSenderInfo is called once
    // for each key read.
    Message message =
        Message.obtain(live.liveId, Conversation.ConversationType.CHATROOM, new GiftMessage(String
            .valueOf(gift.getGiftId()), gift.getImgUrl(), gift.getTotalCount(), gift
                .getTotalCount(), LiveModel.getSenderInfo(live, isGuard).get("uLevel"), LiveModel
                    .getSenderInfo(live, isGuard).get("uType")));
    message.getContent().setUserInfo(User.toUserInfo(SessionManager.getInstance().getUser()));
    ChatManager.getInstance().sendMessage(message);
    // Unlike the text and reply senders, this one emits the Message itself rather than null.
    subscriber.onNext(message);
    subscriber.onCompleted();
  }
}
