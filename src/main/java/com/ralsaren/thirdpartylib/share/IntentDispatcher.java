/*
 * Keeps registrations in two maps and turns each sent intent into a queued batch of the records
 * whose filters matched it. Matching happens at send time under the receivers lock. Delivery
 * happens later, outside the lock, on the main looper or at once on the caller's thread. Receivers
 * get the application context in onReceive.
 */
package com.ralsaren.thirdpartylib.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * In-process broadcasts of the platform results, matched by IntentFilter as the system does
 * (action "thirdparty.<platform>", type "login/*" or "share/*"). sendBroadcast queues the intent
 * and lets the main looper deliver it (CallbackHandler, message 1); executePendingBroadcasts and
 * dispatch deliver at once on the calling thread.
 */
public final class IntentDispatcher {

    /**
     * One filter of one receiver. broadcasting marks a record already picked for the intent being
     * matched.
     */
    public static final class ReceiverRecord {
        final IntentFilter filter;
        public final BroadcastReceiver receiver;
        /**
         * Set during one sendBroadcast scan and cleared before that scan returns.
         */
        boolean broadcasting;

        ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    /**
     * A queued intent with the receivers it matched when it was sent.
     */
    private static final class BroadcastRecord {
        final Intent intent;
        final ArrayList<ReceiverRecord> receivers;

        BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    private static final Object lock = new Object();
    private static IntentDispatcher instance;

    private final Context appContext;
    /**
     * Filters by receiver, and records by action. Both are guarded by locking receivers.
     */
    public final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    private final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
    private final CallbackHandler handler;

    public static IntentDispatcher getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context is kept, so the singleton holds no activity.
                instance = new IntentDispatcher(context.getApplicationContext());
            }
            return instance;
        }
    }

    private IntentDispatcher(Context context) {
        appContext = context;
        // Bound to the main looper, so queued broadcasts arrive on the main thread whatever thread
        // sent them.
        handler = new CallbackHandler(this, context.getMainLooper());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            // One record is shared by every action of the filter. Registering the same receiver
            // again adds a new record, so it then receives matching intents twice.
            ReceiverRecord entry = new ReceiverRecord(filter, receiver);
            ArrayList<IntentFilter> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receivers.put(receiver, filters);
            }
            filters.add(filter);
            // A filter without actions is stored but never listed under an action, so nothing can
            // match it.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = actions.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    actions.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * Queues the intent for every receiver whose filter matches it. Returns false when none
     * matches, and then nothing is queued.
     */
    public boolean sendBroadcast(Intent intent) {
        synchronized (receivers) {
            String action = intent.getAction();
            // The type is the intent's explicit type, or one resolved through the content resolver
            // for a content URI.
            String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Actions narrow the candidates first; an action that no filter lists matches nothing.
            ArrayList<ReceiverRecord> entries = actions.get(action);
            if (entries == null) {
                return false;
            }
            ArrayList<ReceiverRecord> matched = null;
            for (int i = 0; i < entries.size(); i++) {
                ReceiverRecord record = entries.get(i);
                // If a filter lists one action twice, its record appears twice here, and the flag
                // lets it be picked only once.
                if (record.broadcasting) {
                    continue;
                }
                int match = record.filter.match(action, type, scheme, data, categories, "IntentDispatcher");
                // IntentFilter.match returns a negative code on a mismatch and a positive match
                // category otherwise.
                if (match >= 0) {
                    if (matched == null) {
                        matched = new ArrayList<>();
                    }
                    matched.add(record);
                    record.broadcasting = true;
                }
            }
            if (matched == null) {
                return false;
            }
            // Flags are reset before returning, so the next send starts clear.
            for (int i = 0; i < matched.size(); i++) {
                matched.get(i).broadcasting = false;
            }
            // Receivers are fixed now, so one registered after this call does not get the intent.
            pendingBroadcasts.add(new BroadcastRecord(intent, matched));
            // One message drains the whole queue, so a second one is not queued while one is
            // waiting.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);
            }
            return true;
        }
    }

    /**
     * Sends the intent and, if any receiver matched, delivers it before returning.
     */
    public void dispatch(Intent intent) {
        if (sendBroadcast(intent)) {
            // This also delivers any intents queued earlier; the waiting main-looper message then
            // finds an empty queue.
            executePendingBroadcasts();
        }
    }

    void flush() {
        executePendingBroadcasts();
    }

    /**
     * Delivers every queued intent, including any queued by the receivers while this runs.
     */
    public void executePendingBroadcasts() {
        while (true) {
            BroadcastRecord[] records;
            synchronized (receivers) {
                int count = pendingBroadcasts.size();
                if (count <= 0) {
                    return;
                }
                // Copying and clearing under the lock lets receivers and other threads queue new
                // intents during delivery, and the outer loop picks them up.
                records = pendingBroadcasts.toArray(new BroadcastRecord[count]);
                pendingBroadcasts.clear();
            }
            for (BroadcastRecord record : records) {
                for (int j = 0; j < record.receivers.size(); j++) {
                    record.receivers.get(j).receiver.onReceive(appContext, record.intent);
                }
            }
        }
    }
}
