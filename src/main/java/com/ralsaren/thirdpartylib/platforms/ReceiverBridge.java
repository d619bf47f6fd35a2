/*
 * Connects a platform's results to its ShareCallback. register builds a bridge and subscribes a
 * ResultReceiver with the IntentDispatcher for one platform's action, and that receiver reports
 * back through the bridge's callback field. unregister later removes the receiver from the
 * dispatcher's two maps by hand.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ralsaren.thirdpartylib.activity.ThirdPartyActivity;
import com.ralsaren.thirdpartylib.activity.ThirdPartyApp;
import com.ralsaren.thirdpartylib.share.IntentDispatcher;

import java.util.ArrayList;

final class ReceiverBridge implements ResultSink {
    /**
     * Null means results are dropped, so setCallback(null) detaches the listener.
     */
    ShareCallback callback;
    private BroadcastReceiver receiver;
    private IntentDispatcher registry;

    private ReceiverBridge(Context context) {
        registry = IntentDispatcher.getInstance(context);
    }

    /**
     * The platform name comes from the activity class's ThirdPartyApp annotation, or "default"
     * when the class has none.
     */
    static ReceiverBridge register(Context context, Class<? extends ThirdPartyActivity> c) {
        ThirdPartyApp app = c.getAnnotation(ThirdPartyApp.class);
        String platform = app == null ? "default" : app.platform();
        return register(context, platform);
    }

    static ReceiverBridge register(Context context, String platform) {
        ReceiverBridge instance = new ReceiverBridge(context);

        IntentFilter filter = new IntentFilter();
        // A platform name p gives the action "thirdparty.p". The data types limit delivery to
        // login and share results, such as type "share/success".
        filter.addAction("thirdparty." + platform);
        try {
            filter.addDataType("login/*");
            filter.addDataType("share/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // If a type is rejected, the error is only printed and the filter is registered with
            // the types added so far.
            e.printStackTrace();
        }

        instance.receiver = new ResultReceiver(instance);
        instance.registry.registerReceiver(instance.receiver, filter);
        return instance;
    }

    @Override
    public final void onError(String type, Exception e) {
        if (callback != null) {
            callback.onError(type, e.getMessage());
        }
    }

    @Override
    public final void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void unregister() {
        // Holds the lock on the receivers map while both dispatcher maps are edited.
        synchronized (registry.receivers) {
            ArrayList<IntentFilter> filters = registry.receivers.remove(receiver);
            if (filters != null) {
                int i = 0;
                while (i < filters.size()) {
                    IntentFilter filter = filters.get(i);
                    int j = 0;
                    while (j < filter.countActions()) {
                        String action = filter.getAction(j);
                        ArrayList<IntentDispatcher.ReceiverRecord> entries = registry.actions.get(action);
                        if (entries != null) {
                            int k = 0;
                            while (k < entries.size()) {
                                if (entries.get(k).receiver == receiver) {
                                    entries.remove(k);
                                    // Steps back after a removal so the entry shifted into index k
                                    // is checked too.
                                    k--;
                                }
                                k++;
                            }
                            // An action with no receivers left is removed from the map entirely.
                            if (entries.size() <= 0) {
                                registry.actions.remove(action);
                            }
                        }
                        j++;
                    }
                    i++;
                }
            }
        }
    }
}
