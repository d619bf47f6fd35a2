/*
 * Forwards the update button's click to the dialog's confirmListener when one is set; the dialog
 * stays open unless that listener dismisses it.
 */
package com.ralsaren.appupdater.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    ConfirmClickListener(final UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
