/*
 * Item click listener that RankListFragment attaches to its list; a tapped row runs onItemClick,
 * whose body takes no action.
 */
package cn.evladex.live.ui.home;

import android.view.View;
import android.widget.AdapterView;

final class RankListItemClickListener implements AdapterView.OnItemClickListener {
    final cn.evladex.live.ui.home.RankFragment.RankListFragment fragment;

    RankListItemClickListener(cn.evladex.live.ui.home.RankFragment.RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
