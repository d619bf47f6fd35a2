/*
 * Click handler that finishes the settings activity it was given, closing that screen.
 */
package cn.evladex.live.ui.me;

import android.view.View;

final class SettingsBackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
