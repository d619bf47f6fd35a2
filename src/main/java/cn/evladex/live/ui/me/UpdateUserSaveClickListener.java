/*
 * Save handler for the single-field edit screen: it checks the activity's callback and toasts its
 * hint when invalid, otherwise hides the soft keyboard and returns the text as an OK result before
 * finishing.
 */
package cn.evladex.live.ui.me;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UpdateUserSaveClickListener implements View.OnClickListener {
    final UpdateUserActivity activity;

    UpdateUserSaveClickListener(UpdateUserActivity updateUserActivity) {
        this.activity = updateUserActivity;
    }

    @Override
    public final void onClick(View view) {
        // Invalid input leaves the screen open and returns nothing.
        if (!this.activity.callback.isValid()) {
            this.activity.toast(this.activity.callback.getHint());
            return;
        }
        String text = this.activity.callback.getText();
        ((InputMethodManager) this.activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK with
        // the text.
        this.activity.setResult(Activity.RESULT_OK, UpdateUserActivity.createResultIntent(this.activity, text));
        this.activity.finish();
    }
}
