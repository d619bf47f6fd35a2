/*
 * Handles the retry button found in the rank list's error view by switching the fragment's
 * MultiStateView to the loading state; this handler starts no request itself.
 */
package cn.evladex.live.ui.home;

import android.view.View;

import cn.garratec.widget.MultiStateView;

final class RankListRetryClickListener implements android.view.View.OnClickListener {
    final cn.evladex.live.ui.home.RankFragment.RankListFragment fragment;

    RankListRetryClickListener(cn.evladex.live.ui.home.RankFragment.RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }
}
