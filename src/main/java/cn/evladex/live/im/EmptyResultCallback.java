/*
 * A no-op result callback handed to sendMessage; success and error are both dropped, so send
 * outcomes come only through SendCallback.
 */
package cn.evladex.live.im;

import io.rong.imlib.RongIMClient;

final class EmptyResultCallback extends RongIMClient.ResultCallback {
    final ChatManager manager;

    EmptyResultCallback(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object o) {
    }

    @Override
    public final void onError(RongIMClient.ErrorCode e) {
    }
}
