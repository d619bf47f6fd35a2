/*
 * Shows the fragment mapped to the newly checked radio button, using the checked view id as the
 * key into the activity's fragments collection.
 */
package cn.evladex.live.ui.home;

import android.widget.RadioGroup;

final class RankCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final RankActivity activity;

    RankCheckedChangeListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        activity.showFragment(activity.fragments.get(checkedId));
    }
}
