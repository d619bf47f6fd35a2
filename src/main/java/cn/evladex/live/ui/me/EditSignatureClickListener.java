/*
 * Click listener that opens the signature edit page with the text currently shown in the
 * activity's signatureView, so editing starts from the displayed signature.
 */
package cn.evladex.live.ui.me;

import android.view.View;

final class EditSignatureClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    EditSignatureClickListener(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onClick(View view) {
        EditUserActivity.openSignatureEditPage(this.activity,
                this.activity.signatureView.getText().toString().equals("") ? "" : this.activity.signatureView.getText().toString());
    }
}
