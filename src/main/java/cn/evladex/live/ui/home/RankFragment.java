/*
 * Builds a tabbed ranking screen whose kind comes from the rank_type byte argument.
 * createPagerAdapter() adds one RankListFragment per cycle, giving each the kind ORed with a cycle
 * flag of 0x10, 0x20 or 0x40. Each list fragment splits that byte back into kind (low four bits)
 * and cycle (upper bits) in onCreate(), and rejects values it does not recognise. onViewCreated()
 * picks a tip string resource for the kind and fills it from tipTexts. RankPageChangeListener
 * later refills the tip from tipResId and the selected page's pair of entries.
 */
package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.evladex.live.R;
import cn.evladex.live.adapter.RankUserAdapter;
import cn.evladex.live.ui.base.BaseFragmentWithTabsAndPager;
import cn.evladex.live.ui.base.PullToRefreshFragment;
import cn.garratec.base.adapter.ModelPagerAdapter;
import cn.garratec.base.adapter.PagerModelManager;
import cn.garratec.widget.MultiStateView;

import java.util.ArrayList;

public final class RankFragment extends BaseFragmentWithTabsAndPager {
    /**
     * Tip arguments in pairs, two per page: page p uses entries 2p and 2p+1, so these six entries
     * cover three pages.
     */
    String[] tipTexts;
    /**
     * The low four bits select the kind, and kinds 1, 2 and 4 are handled; the value stays 0 when
     * no arguments are set.
     */
    private byte rankType;
    /**
     * Set in onViewCreated() for kinds 1, 2 and 4 and reused by RankPageChangeListener; it stays 0
     * for any other kind.
     */
    int tipResId;

    public RankFragment() {
        rankType = 0;
        tipTexts = (new String[] {
            "\u65E5\u699C", "\u8FC7\u53BB24\u5C0F\u65F6", "\u5468\u699C", "\u8FC7\u53BB1\u5468", "\u603B\u699C", ""
        });
    }

    public static RankFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        // Narrowing to byte keeps only the low eight bits of the int, so 257 arrives as 1.
        bundle.putByte("rank_type", (byte)i);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null)
            rankType = getArguments().getByte("rank_type");
    }

    @Override
    public final android.support.v4.view.PagerAdapter createPagerAdapter() {
        PagerModelManager pagerManager = new PagerModelManager();
        ModelPagerAdapter adapter = new ModelPagerAdapter(getChildFragmentManager(), pagerManager);
        // Kind 2 gets no day or week page, leaving the total page alone. Other kinds get three
        // pages in day, week, total order, the same order as the pairs in tipTexts.
        if ((rankType & 0xf) != 2) {
            // For example, rankType 1 gives 0x11 here, 0x21 for the week page and 0x41 for the
            // total page.
            RankListFragment dayFragment = RankListFragment.newInstance(rankType | 0x10);
            pagerManager.addFragment(dayFragment, "\u65E5\u699C");
        }
        if ((rankType & 0xf) != 2) {
            RankListFragment weekFragment = RankListFragment.newInstance(32 | rankType);
            pagerManager.addFragment(weekFragment, "\u5468\u699C");
        }
        RankListFragment totalFragment = RankListFragment.newInstance(rankType | 0x40);
        pagerManager.addFragment(totalFragment, "\u603B\u699C");
        return adapter;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        pager.addOnPageChangeListener(new RankPageChangeListener(this));
        // Kind 2 has one page, so tabs are hidden and the tip uses entries 4 and 5.
        if ((rankType & 0xf) == 2) {
            tabs.setVisibility(View.GONE);
            tipResId = R.string.tab_popularity;
            tv_tips.setText(getString(R.string.tab_popularity, tipTexts[4], tipTexts[5]));
        } else
        if ((rankType & 0xf) == 1) {
            // Kinds 1 and 4 open on the day page, so the first tip uses pair 0; other kinds set no
            // tip here.
            tipResId = R.string.tab_star;
            tv_tips.setText(getString(R.string.tab_star, tipTexts[0], tipTexts[1]));
        } else
        if ((rankType & 0xf) == 4) {
            tipResId = R.string.tab_wealth;
            tv_tips.setText(getString(R.string.tab_wealth, tipTexts[0], tipTexts[1]));
        }
    }

    /**
     * Shows one ranking list for the kind and cycle packed into its type_cycle byte. onCreate()
     * decodes that byte, and the pull handlers only move pageNumber.
     */
    public static final class RankListFragment
        extends PullToRefreshFragment<cn.garratec.base.mvp.BasePresenter, RankModel>
        implements RankContract.RankView {

        public static RankListFragment newInstance(int i) {
            Bundle bundle = new Bundle();
            bundle.putByte("type_cycle", (byte)i);
            RankListFragment fragment = new RankListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final void onCreate(android.os.Bundle bundle) {
            super.onCreate(bundle);
            if (getArguments() != null) {
                // For example, 0x21 decodes to kind 1, which sets typeName "star", and cycle 32,
                // which sets cycleIndex 1.
                cycleType = getArguments().getByte("type_cycle");
                byte kind = (byte)(cycleType & 0xf);
                // The mask keeps the upper four bits. Because cycleType is a signed byte, a byte
                // of 0x80 or above gives a negative value that matches no case.
                byte cycle = (byte)(cycleType & 0xfffffff0);
                switch (kind) {
                default:
                    break;

                case 2:
                    typeName = "popularity";
                    break;

                case 1:
                    typeName = "star";
                    break;

                case 4:
                    typeName = "wealth";
                    break;
                }
                switch (cycle) {
                default:
                    break;

                case 16:
                    cycleIndex = 0;
                    break;

                case 32:
                    cycleIndex = 1;
                    break;

                case 64:
                    cycleIndex = 2;
                    break;
                }
                // Both checks run only when arguments exist; without arguments, typeName stays
                // null and cycleIndex stays -1 without an exception.
                if (typeName == null)
                    throw new IllegalArgumentException("unavailable rank type");
                if (cycleIndex == -1)
                    throw new IllegalArgumentException("unavailable rank cycle");
            }
        }

        @Override
        public final void initView(LayoutInflater inflater) {
            super.initView(inflater);
            // The adapter gets the typeName decoded in onCreate() and starts from an empty list.
            rankAdapter = new RankUserAdapter(getActivity(), typeName, new ArrayList());
            listView.getRefreshableView().setAdapter(rankAdapter);
            // BOTH enables pulling down and pulling up, which reach onPullDownToRefresh and
            // onPullUpToRefresh below.
            listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
            listView.setOnItemClickListener(new RankListItemClickListener(this));
            // The retry button is looked up in the error state's view.
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            View retry = stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry);
            retry.setOnClickListener(new RankListRetryClickListener(this));
        }

        @Override
        public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
            // Resets paging to 0, so this list's pages count from 0, unlike HomeListPresenter's,
            // which count from 1.
            pageNumber = 0;
        }

        @Override
        public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
            // Advances one page per pull-up, for example from 0 to 1.
            pageNumber = 1 + pageNumber;
        }

        @Override
        public final void showLoading() {
        }

        @Override
        public final void dismissLoading() {
            // Switches to content only when another state is showing, then ends the
            // pull-to-refresh indicator in either case.
            if (stateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT)
                stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            listView.onRefreshComplete();
        }

        @Override
        public final void showToast(String msg) {
            toast(msg);
        }

        private String typeName;
        private RankUserAdapter rankAdapter;
        private byte cycleType;
        private int cycleIndex;
        private int pageNumber;

        public RankListFragment() {
            cycleType = 0;
            // -1 marks the cycle as unset; onCreate() checks for it after decoding.
            cycleIndex = -1;
            pageNumber = 0;
        }
    }
}
