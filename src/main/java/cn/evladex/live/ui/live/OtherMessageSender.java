/*
 * OnSubscribe that builds an OtherMessage from text and type for the live's chat room, attaches
 * the current session user's info and sends it through ChatManager. It then emits one null item
 * and completes.
 */
package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.OtherMessage;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

final class OtherMessageSender implements Observable.OnSubscribe {

    final LiveModel model;
    final Live live;
    final String text;
    final int type;

    OtherMessageSender(LiveModel model, Live live, String text, int type) {
        this.model = model;
        this.live = live;
        this.text = text;
        this.type = type;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        if(!subscriber.isUnsubscribed()) {

            // text and type go into the OtherMessage as given, and the conversation target is
            // live.liveId.
            Message message = Message.obtain(live.liveId, Conversation.ConversationType.CHATROOM, new OtherMessage(text, type));
            message.getContent().setUserInfo(User.toUserInfo(SessionManager.getInstance().getCurrentUser()));
            ChatManager.getInstance().sendMessage(message);

            // Emitted without waiting for any send result from ChatManager.
            subscriber.onNext(null);
            subscriber.onCompleted();
        }
    }
}
