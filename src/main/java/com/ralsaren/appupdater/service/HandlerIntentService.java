/*
 * Base service that runs each start request on one background HandlerThread. onStart wraps the
 * intent in a message and ServiceHandler passes it to onHandleIntent, so intents are handled one
 * at a time, in arrival order, off the main thread. onCreate must run before any start call, since
 * it creates the looper and handler, and onDestroy quits that looper. The service does not stop
 * itself after an intent; subclasses decide when to stop.
 */
package com.ralsaren.appupdater.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import org.jetbrains.annotations.Nullable;

public abstract class HandlerIntentService extends Service {
    private volatile Looper looper;
    private volatile ServiceHandler handler;
    private String workerName;
    private boolean redelivery;

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            onHandleIntent((Intent) message.obj);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // workerName is used only to name the thread.
        HandlerThread thread = new HandlerThread("IntentService[" + this.workerName + "]");
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new ServiceHandler(this.looper);
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        Message message = this.handler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        this.handler.sendMessage(message);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // redelivery is private and never set here, so this always returns START_NOT_STICKY.
        return this.redelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        this.looper.quit();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public HandlerIntentService(String workerName) {
        this.workerName = workerName;
    }

    protected abstract void onHandleIntent(@Nullable Intent intent);
}
