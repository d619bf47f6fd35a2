/*
 * OnSubscribe that builds an OpMessage for the live's chat room, tags it with the current session
 * user's info and sends it through ChatManager. It then emits one null item and completes, so the
 * subscriber's success action runs.
 */
package cn.evladex.live.ui.live;

import rx.Observable;
import rx.Subscriber;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.im.template.OpMessage;
import cn.evladex.live.manager.SessionManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

final class OperationMessageSender implements Observable.OnSubscribe {

    final LiveModel model;
    final Live live;
    final String text;
    final User user;

    OperationMessageSender(LiveModel model, Live live, String text, User user) {
        this.model = model;
        this.live = live;
        this.text = text;
        this.user = user;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        if(!subscriber.isUnsubscribed()) {

            // user may be null, and then the OpMessage carries an empty id and nickname. The room
            // id is live.liveId.
            Message message = Message.obtain(live.liveId, Conversation.ConversationType.CHATROOM, new OpMessage(text, user != null ? user.getId() : "", user != null ? user.getNickname() : ""));
            message.getContent().setUserInfo(User.toUserInfo(SessionManager.getInstance().getCurrentUser()));
            ChatManager.getInstance().sendMessage(message);

            // Emitted right after the message is handed to ChatManager, so completion here does
            // not wait for any delivery result.
            subscriber.onNext(null);
            subscriber.onCompleted();
        }
    }
}
