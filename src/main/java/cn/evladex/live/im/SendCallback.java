/*
 * Per-send callback that reports the outcome of one sendMessage call as a MessageDump.SendEvent
 * carrying the original Message, not the one the client passes back.
 */
package cn.evladex.live.im;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class SendCallback extends RongIMClient.SendMessageCallback {
    final ChatManager manager;
    final Message message;

    SendCallback(ChatManager manager, Message message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public final void onSuccess(Object o) {
        MessageDump.SendEvent success = new MessageDump.SendEvent(message, 0);
        manager.eventBus.post(success);
    }

    @Override
    public final void onError(Integer messageId, RongIMClient.ErrorCode code) {
        // The client-supplied messageId is ignored; code holds the ErrorCode's numeric value,
        // while success uses 0.
        MessageDump.SendEvent error = new MessageDump.SendEvent(message, code.getValue());
        manager.eventBus.post(error);
    }
}
