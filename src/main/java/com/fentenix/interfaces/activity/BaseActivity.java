/*
 * Gives the SDK's activities two shared helpers: a short toast placed in the middle of the screen,
 * and forcing the soft keyboard open for a given field.
 */
package com.fentenix.interfaces.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Base of the SDK's screens: a centred toast and opening the soft keyboard for a field.
 */
public abstract class BaseActivity extends Activity {

    public void showToastAtCenter(String content) {
        Toast toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Opens the soft keyboard for view, also where view cannot take focus by touch. */
    public void showSoftKeyBoard(View view) {
        // Focus comes first because showSoftInput only acts on the view that currently has input
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // When the input method service is unavailable, the keyboard is not shown and nothing
            // is reported.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
