/*
 * Passes each broadcast it receives to the listener it was built with. The intent's contents are
 * ignored, and the updater is only stored.
 */
package com.ralsaren.appupdater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForceUpdateReceiver extends BroadcastReceiver {

    final AppUpdater updater;
    final Updater.ReceiverListener listener;

    ForceUpdateReceiver(AppUpdater updater, Updater.ReceiverListener listener) {
        super();
        this.updater = updater;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // With a null listener, every broadcast does nothing.
        if (listener != null) {
            listener.onForceUpdate();
        }
    }

}
