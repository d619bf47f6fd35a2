/*
 * Handler bound to the given Looper. For a message whose what is 1, it makes the dispatcher flush
 * its queue on that looper's thread; other messages get the default handling.
 */
package com.ralsaren.thirdpartylib.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 *  处理消息，收到消息1时让dispatcher把队列分发出去。
 */
final class CallbackHandler extends Handler {

    final IntentDispatcher dispatcher;

    CallbackHandler(IntentDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dispatcher.flush();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
