/*
 * Closes the dialog it is attached to and does nothing else; polling state is left untouched.
 */
package com.fentenix.payflow;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
