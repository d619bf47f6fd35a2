/*
 * Common base for the app's activities, bundling helpers every screen shares. Messages posted
 * through mHandler reach processMessage on the main thread only while the destroyed flag is false.
 * onDestroy sets that flag, unsubscribes all collected Rx subscriptions and clears pending handler
 * messages, so nothing queued earlier is delivered afterwards. startActivity and getBundle form a
 * pair: the first stores a Bundle under the package name as the key, and the second reads it back
 * from the received intent.
 */
package cn.garratec.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import cn.garratec.SmileConfig;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Root of all activities: a main-thread handler, toasts, debug log, starting activities with a
 * bundle, and subscriptions that end with the activity. It sets no content itself.
 */
public class ParentActivity extends FragmentActivity {
    /**
     * Main-thread handler; its messages go to {@link #processMessage(Message)} until onDestroy.
     */
    public Handler mHandler = new MessageHandler(this);

    protected Activity mActivity = this;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set in onDestroy and read by MessageHandler. Both run on the main thread, so no
     * synchronization is used.
     */
    private boolean destroyed;

    /**
     * Handles the messages sent to mHandler; does nothing here.
     */
    public void processMessage(Message msg) {
    }

    /**
     * Sends msg to mHandler from any thread.
     */
    public void postMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    protected void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public static void log(String msg) {
        if (SmileConfig.DEBUG) {
            // String.valueOf turns a null msg into the text "null", so a null message can still be
            // logged.
            Log.d(SmileConfig.TAG, String.valueOf(msg));
        }
    }

    /**
     * Starts cls with extras (may be null) as a bundle extra under the package name, and
     * finishes this activity when finishCurrent is true.
     */
    public void startActivity(boolean finishCurrent, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            // The package name is the key, which the started activity of the same app reads back
            // in getBundle.
            intent.putExtra(getPackageName(), extras);
        }
        startActivity(intent);
        if (finishCurrent) {
            // finish() comes after startActivity, so the new screen is already requested when this
            // one closes.
            finish();
        }
    }

    /**
     * The bundle that {@link #startActivity(boolean, Class, Bundle)} attached, or null. Works
     * before onCreate.
     */
    protected Bundle getBundle() {
        return getIntent().getBundleExtra(getPackageName());
    }

    /**
     * Keeps subscription until the activity is destroyed, then unsubscribes it.
     */
    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // unsubscribe, unlike clear, also makes the composite unsubscribe right away any
        // subscription added after this point.
        subscriptions.unsubscribe();
        // A null token removes every pending callback and message of this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hands messages to processMessage while the activity is alive.
     */
    private static final class MessageHandler extends Handler {
        private final ParentActivity activity;

        MessageHandler(ParentActivity activity) {
            // Bound to the main looper whichever thread creates it, so processMessage always runs
            // on the main thread.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!activity.destroyed) {
                activity.processMessage(msg);
            }
        }
    }
}
