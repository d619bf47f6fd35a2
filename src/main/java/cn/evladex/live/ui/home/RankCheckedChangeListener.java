package cn.evladex.live.ui.home;

import android.widget.RadioGroup;

final class RankCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final RankActivity activity;

    RankCheckedChangeListener(RankActivity rankactivity) {
        activity = rankactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        RankActivity rankactivity = activity;
        // The checked button id is used directly as the lookup into fragments, so ids and keys
        // must match.
        Object obj = activity.fragments.get(i);
        rankactivity.showFragment(((android.support.v4.app.Fragment) (obj)));
    }
}
