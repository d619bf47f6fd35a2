/*
 * Uses reflection to reach the input method manager's private served-view fields and its
 * finishInputLocked method, and passes them to a callbacks object registered with the Application.
 * GlobalFocusListener reads both fields when focus is lost entirely. If every view it finds has
 * lost its window, it invokes finishInputLocked so the manager stops holding those views. init and
 * release share the static callbacks field: init does nothing while the field is set, and release
 * unregisters and clears it, so init can run again after release.
 */
package cn.evladex.live.helper;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import cn.garratec.util.SLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Works around the input method manager keeping the last focused view, and with it a finished
 * activity: every created activity gets a GlobalFocusListener that lets the manager drop a served
 * view whose window is gone.
 */
public final class AppLifecycleHelper {

    /**
     * The callbacks init registered, kept so that release can unregister them.
     */
    private static ImmFocusCallbacks callbacks;

    private AppLifecycleHelper() {
    }

    /**
     * Registers the callbacks once. Where the manager lacks the reflected members, nothing is
     * registered.
     */
    public static void init(Application application) {
        // A second init before release returns here, so the callbacks are never registered twice.
        if (callbacks != null) {
            return;
        }
        // This one manager instance is stored in the callbacks, and every listener built from them
        // reads it.
        InputMethodManager inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getDeclaredField throws NoSuchFieldException when the platform's InputMethodManager
            // lacks a name, and the catch below handles it.
            Field servedView = InputMethodManager.class.getDeclaredField("mServedView");
            servedView.setAccessible(true);
            Field nextServedView = InputMethodManager.class.getDeclaredField("mNextServedView");
            nextServedView.setAccessible(true);
            // finishInputLocked takes no arguments, so it is looked up with an empty parameter
            // list and later invoked with none.
            Method finishInputLocked = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
            finishInputLocked.setAccessible(true);
            callbacks = new ImmFocusCallbacks(inputMethodManager, servedView, nextServedView, finishInputLocked);
        } catch (Exception e) {
            // On any reflection failure callbacks stays null, so a later init tries again and
            // release has nothing to unregister.
            SLog.e("input method manager not patched: " + e);
            return;
        }
        // Registration happens only after every lookup has succeeded, and activities created
        // before this point are not reported.
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Does nothing when init never registered or has already been released; afterwards init may
     * register anew.
     */
    public static void release(Application application) {
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            callbacks = null;
        }
    }

    /**
     * When focus leaves a window, finishes the manager's input if the view it still serves is no
     * longer attached to a window.
     */
    static class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

        /**
         * The Field and Method handles were made accessible in init, so they can be read and
         * invoked directly here.
         */
        final InputMethodManager inputMethodManager;
        final Field servedView;
        final Field nextServedView;
        final Method finishInputLocked;

        GlobalFocusListener(InputMethodManager inputMethodManager, Field servedView, Field nextServedView, Method finishInputLocked) {
            this.inputMethodManager = inputMethodManager;
            this.servedView = servedView;
            this.nextServedView = nextServedView;
            this.finishInputLocked = finishInputLocked;
        }

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // A non-null new focus means a view in the tree still holds focus, so the check runs
            // only when focus is lost completely.
            if (newFocus != null) {
                return;
            }
            try {
                // Both reads may throw IllegalAccessException or ClassCastException; the catch
                // below only logs them.
                View served = (View) servedView.get(inputMethodManager);
                View next = (View) nextServedView.get(inputMethodManager);
                // Example: served detached and next null gives true, so the input is finished.
                // Both null skips the call, since nothing is held. Any attached view keeps the
                // input.
                if ((served != null || next != null) && isDetached(served) && isDetached(next)) {
                    // An exception thrown inside finishInputLocked arrives here wrapped in
                    // InvocationTargetException.
                    finishInputLocked.invoke(inputMethodManager);
                }
            } catch (Exception e) {
                SLog.e("input method manager not cleared: " + e);
            }
        }

        private static boolean isDetached(View view) {
            // A view without a window token is no longer attached to a window; null counts as
            // detached, so an empty field never blocks the other.
            return view == null || view.getWindowToken() == null;
        }
    }
}
