/*
 * Relays every client connection status change onto the manager's EventBus as a
 * MessageDump.ConnectionStatusEvent, with no filtering or state of its own.
 */
package cn.evladex.live.im;

import io.rong.imlib.RongIMClient;

final class ConnectionListener implements RongIMClient.ConnectionStatusListener {
    final ChatManager manager;

    ConnectionListener(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged(ConnectionStatus status) {
        manager.eventBus.post(new MessageDump.ConnectionStatusEvent(status));
    }

}
