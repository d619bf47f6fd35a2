/*
 * Rewrites the rank tip when the pager selects a page, formatting tipResId with that page's pair
 * of entries from tipTexts.
 */
package cn.evladex.live.ui.home;

import android.support.v4.view.ViewPager;

final class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RankFragment fragment;

    RankPageChangeListener(RankFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Each page owns two entries: page 1 reads tipTexts[2] and [3], and page 2 reads [4] and
        // [5].
        int first = position << 1;
        fragment.tv_tips.setText(fragment.getString(fragment.tipResId, fragment.tipTexts[first], fragment.tipTexts[first + 1]));
    }
}
