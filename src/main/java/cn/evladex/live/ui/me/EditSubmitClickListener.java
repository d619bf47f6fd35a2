package cn.evladex.live.ui.me;

import android.view.View;

final class EditSubmitClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    EditSubmitClickListener(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onClick(View view) {
        EditUserActivity.submit(this.activity,
                this.activity.inputView.getText().toString().equals("") ? "" : this.activity.inputView.getText().toString());
    }
}
