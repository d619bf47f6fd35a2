/*
 * Home screen fragment that holds a tab strip and a pager with three child fragments. initView
 * finds its views, builds the pages and opens the middle one. It then registers with
 * PageChangeManager so that onChange can switch pages on request from elsewhere. The search and
 * crown icons open SearchActivity and RankActivity.
 */
package cn.evladex.live.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.evladex.live.AppConstants;
import cn.evladex.live.R;
import cn.evladex.live.ui.home.HomeFocusFragment;
import cn.evladex.live.ui.home.HomeHotFragment;
import cn.evladex.live.ui.home.HomeNewFragment;
import cn.evladex.live.ui.home.RankActivity;
import cn.evladex.live.ui.home.SearchActivity;
import cn.garratec.base.BaseFragment;
import cn.garratec.base.adapter.ModelPagerAdapter;
import cn.garratec.base.adapter.PagerModelManager;
import cn.garratec.helper.PageChangeManager;
import cn.garratec.listener.OnPageChangeListener;
import cn.garratec.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnPageChangeListener {
    ImageView searchButton;
    ImageView crownButton;
    PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    private ModelPagerAdapter pagerAdapter;

    public static final HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        // A retained instance survives configuration changes, so the same fragment object is kept
        // when the hosting activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public int rootLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        searchButton = (ImageView) mRootView.findViewById(R.id.iv_search);
        crownButton = (ImageView) mRootView.findViewById(R.id.iv_crown);
        tabStrip = (PagerSlidingTabStrip) mRootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);

        PagerModelManager pagerModelManager = new PagerModelManager();
        // The add order fixes the page positions: 0 is HomeFocusFragment, 1 is HomeHotFragment and
        // 2 is HomeNewFragment. HOME_TITLES is passed alongside this list.
        List currentFragments = new ArrayList<>();
        currentFragments.add(HomeFocusFragment.newInstance());
        currentFragments.add(HomeHotFragment.newInstance());
        currentFragments.add(HomeNewFragment.newInstance());
        pagerModelManager.addCommonFragment(currentFragments, AppConstants.HOME_TITLES);
        // The child fragment manager keeps the page fragments nested under this fragment rather
        // than under the activity.
        pagerAdapter = new ModelPagerAdapter(getChildFragmentManager(), pagerModelManager);
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of three, every page is within reach of every other, so no
        // page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);
        // Index 1 opens HomeHotFragment first.
        viewPager.setCurrentItem(1);

        PageChangeManager.getInstance().setPageListener(this);
    }

    @OnClick
    public void search() {
        startActivity(SearchActivity.class, null);
    }

    @OnClick
    public void rank() {
        startActivity(RankActivity.class, null);
    }

    @Override
    public void onChange(int position) {
        // The position is a pager index, so 0 shows HomeFocusFragment and 2 shows HomeNewFragment.
        viewPager.setCurrentItem(position);
    }
}
