/*
 * Activity lifecycle callback that, as each activity is created, attaches a GlobalFocusListener to
 * that activity's window. It hands the listener the InputMethodManager and the reflected fields
 * and method it was built with.
 */
package cn.evladex.live.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class ImmFocusCallbacks extends ActivityLifecycleAdapter {

    final InputMethodManager inputMethodManager;
    final Field servedViewField;
    final Field nextServedViewField;
    final Method finishInputLockedMethod;

    ImmFocusCallbacks(InputMethodManager inputMethodManager, Field servedViewField, Field nextServedViewField, Method finishInputLockedMethod) {
        this.inputMethodManager = inputMethodManager;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
        this.finishInputLockedMethod = finishInputLockedMethod;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // A new listener is built for each activity, but every one shares the same manager and
        // reflection handles.
        AppLifecycleHelper.GlobalFocusListener focusListener = new AppLifecycleHelper.GlobalFocusListener(inputMethodManager, servedViewField, nextServedViewField, finishInputLockedMethod);
        // Registering on the root view's tree observer lets the listener see focus changes
        // anywhere in that window.
        activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }
}
