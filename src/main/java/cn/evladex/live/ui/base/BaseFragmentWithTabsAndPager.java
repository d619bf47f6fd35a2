/*
 * Base for fragments that show a tab strip above a pager, using the base_fragment_tabs_pager
 * layout. Subclasses supply only the adapter, through createPagerAdapter. It is called each time
 * the view is created, after the superclass's own onViewCreated has run, and the result is kept in
 * pagerAdapter.
 */
package cn.evladex.live.ui.base;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.garratec.base.BaseFragment;
import cn.garratec.widget.PagerSlidingTabStrip;

public abstract class BaseFragmentWithTabsAndPager extends BaseFragment {

    @Bind(R.id.tabs)
    public PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    public ViewPager pager;
    @Bind(R.id.tv_tips)
    public TextView tv_tips;

    private PagerAdapter pagerAdapter;

    @Override
    public int rootLayoutId() {
        return R.layout.base_fragment_tabs_pager;
    }

    @Override
    public void initView(LayoutInflater inflater) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = createPagerAdapter();
        // A null adapter is allowed. The pager is then left without one, but the offscreen limit
        // is still set and the tab strip is still linked to it.
        if (null != pagerAdapter) {
            pager.setAdapter(pagerAdapter);
        }
        // Keeps up to three pages on each side of the current one alive instead of rebuilding
        // them.
        pager.setOffscreenPageLimit(3);
        tabs.setViewPager(pager);
    }

    public abstract PagerAdapter createPagerAdapter();
}
