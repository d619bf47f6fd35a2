package cn.evladex.live.ui.home;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

final class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RankFragment fragment;

    RankPageChangeListener(RankFragment rankfragment) {
        super();
        fragment = rankfragment;
    }

    @Override
    public final void onPageSelected(int i) {
        // Page p uses tipTexts 2p and 2p+1; page 2, for example, uses entries 4 and 5.
        int j = i << 1;
        TextView textview = fragment.tv_tips;
        RankFragment rankfragment = fragment;
        int k = fragment.tipResId;
        Object aobj[] = new Object[2];
        aobj[0] = fragment.tipTexts[j];
        aobj[1] = fragment.tipTexts[j + 1];
        String s = rankfragment.getString(k, aobj);
        textview.setText(s);
    }
}
