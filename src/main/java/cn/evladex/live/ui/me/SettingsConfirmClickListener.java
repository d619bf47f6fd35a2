/*
 * Dialog button handler that calls SettingsActivity.logout on the stored activity for whichever
 * button index it receives.
 */
package cn.evladex.live.ui.me;

import android.content.DialogInterface;

final class SettingsConfirmClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsConfirmClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsActivity.logout(this.activity);
    }
}
