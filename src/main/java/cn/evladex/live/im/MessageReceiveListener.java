/*
 * Turns every message the client delivers into a MessageDump.ReceiveEvent on the manager's
 * EventBus and returns false, with no filtering or storage.
 */
package cn.evladex.live.im;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class MessageReceiveListener implements RongIMClient.OnReceiveMessageListener {

    final ChatManager manager;

    MessageReceiveListener(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onReceived(Message message, int index) {

        MessageDump.ReceiveEvent receiveEvent = new MessageDump.ReceiveEvent(message, index);
        manager.eventBus.post(receiveEvent);
        return false;
    }
}
