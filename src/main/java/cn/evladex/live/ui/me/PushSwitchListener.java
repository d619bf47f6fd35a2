/*
 * Persists the push toggle: every checked change stores the new boolean under the key allow_push
 * through the activity's preference helper, with no further action.
 */
package cn.evladex.live.ui.me;

import android.widget.CompoundButton;

final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PushSettingsActivity activity;

    PushSwitchListener(PushSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        this.activity.preferenceHelper.put("allow_push", Boolean.valueOf(checked));
    }
}
