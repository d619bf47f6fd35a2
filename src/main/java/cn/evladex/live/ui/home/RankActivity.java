/*
 * Hosts three ranking tabs. Each radio button id maps to a RankFragment built with its own type
 * value. The checked button's fragment is shown first, and RankCheckedChangeListener handles
 * switching after that. The back button uses RankCloseClickListener.
 */
package cn.evladex.live.ui.home;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import cn.evladex.live.R;
import cn.garratec.base.BaseActivityWithFragment;

public class RankActivity extends BaseActivityWithFragment {

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected int containerId() {
        return R.id.fl_content;
    }

    SparseArray<Fragment> fragments = new SparseArray<>(3);
    RadioGroup tabGroup;
    View backButton;

    @Override
    protected void init() {
        tabGroup = (RadioGroup) getView(R.id.rg_title);
        backButton = getView(R.id.top_left);
        backButton.setOnClickListener(new RankCloseClickListener(this));

        // Filled before the first showFragment call and before the change listener is installed.
        fragments.put(R.id.start_btn, RankFragment.newInstance(1));
        fragments.put(R.id.popularity_btn, RankFragment.newInstance(2));
        fragments.put(R.id.wealth_btn, RankFragment.newInstance(4));

        showFragment(fragments.get(tabGroup.getCheckedRadioButtonId()));
        tabGroup.setOnCheckedChangeListener(new RankCheckedChangeListener(this));
    }

}
