/*
 * Dismisses the update dialog when its cancel button is clicked; UpdateActivity hides that button
 * for forced updates.
 */
package com.ralsaren.appupdater.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    CancelClickListener(final UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
