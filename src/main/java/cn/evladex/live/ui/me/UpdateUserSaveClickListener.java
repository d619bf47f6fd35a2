package cn.evladex.live.ui.me;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UpdateUserSaveClickListener implements View.OnClickListener {
    final UpdateUserActivity activity;

    UpdateUserSaveClickListener(UpdateUserActivity updateUserActivity) {
        this.activity = updateUserActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.callback.isValid()) {
            this.activity.toast(this.activity.callback.getHint());
            return;
        }
        String text = this.activity.callback.getText();
        ((InputMethodManager) this.activity.getApplication().getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 2);
        this.activity.setResult(-1, UpdateUserActivity.createResultIntent(this.activity, text));
        this.activity.finish();
    }
}
