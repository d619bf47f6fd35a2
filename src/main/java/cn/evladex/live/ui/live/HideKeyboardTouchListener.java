/*
 * Hides the soft keyboard when a touch is released, for example when the user taps outside the
 * chat box.
 */
package cn.evladex.live.ui.live;

import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardTouchListener implements View.OnTouchListener {

    final BaseLiveActivity activity;

    HideKeyboardTouchListener(BaseLiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP acts, so a single tap hides the keyboard once, not on every move event.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // KeyboardShowingListener sets keyboardShowing.
        if (this.activity.keyboardShowing) {
            this.activity.inputManager.hideSoftInputFromWindow(this.activity.getWindow().peekDecorView().getApplicationWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so the touched views still handle it.
        return false;
    }
}
