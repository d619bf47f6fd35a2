/*
 * Finishes the update activity when its dialog is dismissed, whether the cancel button, the back
 * key or the confirm path closed it.
 */
package com.ralsaren.appupdater.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final UpdateActivity activity;

    DismissListener(UpdateActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
