/*
 * Shows popular lives in a pull-to-refresh list, with an auto-turning banner of notices as a list
 * header. initView builds the hidden header and binds the banner to the notices list.
 * requestHotList and pull down ask HomeListPresenter for both notices and the "hot" list.
 * onNoticesLoaded refills that same list in place and shows or removes the header. Banner paging
 * runs only between onResume and onPause.
 */
package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.HomeHotItemView;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Notice;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.HomeAPIModel;
import cn.garratec.base.BaseFragmentWithRefresh;
import cn.garratec.base.WebViewActivity;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.util.Utils;
import cn.garratec.widget.MultiStateView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeHotFragment extends BaseFragmentWithRefresh<HomeListPresenter, HomeAPIModel, Live>
        implements HomeContract.HomeView, OnPullRefreshListener, OnItemClickListener {
    @Override
    public int rootLayoutId() {
        return R.layout.include_pulltorefresh;
    }

    /**
     * Both are created in initView and stay null until then, which is why the lifecycle methods
     * check banner.
     */
    ConvenientBanner banner;
    View adView;

    public static final HomeHotFragment newInstance() {
        HomeHotFragment fragment = new HomeHotFragment();
        fragment.setArguments(new Bundle());
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        getRefreshView().setOnItemClickListener(new HotItemClickListener(this));
        // The header height is 120 dp converted to pixels for the current display.
        AbsListView.LayoutParams adParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                Utils.dip2px(getActivity(), 120));

        // Inflated with the state view as parent for its layout params but not attached to it. The
        // header stays hidden until notices arrive.
        adView = inflater.inflate(R.layout.include_hot_ad, getMultiStateView(), false);
        adView.setVisibility(View.GONE);
        getListView().addHeaderView(adView);

        banner = (ConvenientBanner) adView.findViewById(R.id.banner);
        adView.setLayoutParams(adParams);
        // The banner keeps a reference to notices, so later updates must change this list in place
        // rather than replace it.
        banner.setPages(new HotAdHolderCreator(this), notices).
        setPageIndicator(new int[]{R.mipmap.ic_indicator, R.mipmap.ic_indicator_focus}).
                setOnItemClickListener(this);
    }

    @Override
    public MultiAdapter initAdapter() {
        return SmartAdapter.empty()
                .map(Live.class, HomeHotItemView.class)
                .into(getListView());
    }

    /**
     * Index is the banner page. A notice with a link opens in WebViewActivity with its title and
     * link; a notice without a link is only logged.
     */
    @Override
    public void onItemClick(int index) {
        Notice notice = notices.get(index);
        if (!TextUtils.isEmpty(notice.getLink())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", notice.getTitle());
            bundle.putString("link", notice.getLink());
            startActivity(WebViewActivity.class, bundle);
        } else {
            log("link is null");
        }

    }

    /**
     * Initialised at construction, before initView hands it to the banner, so the banner never
     * receives null.
     */
    private List<Notice> notices = new ArrayList<>();

    @Override
    public final void onNoticesLoaded(List<Notice> loaded) {
        // A null or empty result hides and detaches the header but leaves the banner's previous
        // notices in the list.
        if (loaded == null || loaded.size() <= 0) {
            adView.setVisibility(View.GONE);
            getListView().removeHeaderView(adView);
            return;
        }

        if (adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
        }
        // Re-adds the header when the list holds one header or none, as after an empty result
        // removed it.
        if (getListView().getHeaderViewsCount() <= 1) {
            getListView().addHeaderView(adView);
        }

        // Cleared and refilled rather than reassigned, so the list the banner was given stays
        // current.
        notices.clear();
        notices.addAll(loaded);
        banner.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While resumed, the banner turns to the next page every 3000 ms.
        if (banner != null) {
            //开始自动翻页
            banner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning stops while paused, so the banner does not advance off screen.
        if (banner != null) {
            //停止自动翻页
            banner.stopTurning();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // The loading, empty and error states return without loading. The content state with
        // items already present refreshes the list alone. Any other case does a full load
        // including notices.
        int state = getMultiStateView().getViewState();
        if (state == MultiStateView.VIEW_STATE_LOADING || state == MultiStateView.VIEW_STATE_EMPTY
                || state == MultiStateView.VIEW_STATE_ERROR)
            return;
        if (state == MultiStateView.VIEW_STATE_CONTENT && getAdapter().getCount() > 0)
            mPresenter.refresh("hot");
        else
            requestHotList();

    }

    /**
     * Requests notices and the first list page together. The state view shows loading until the
     * list responds.
     */
    final void requestHotList() {
        hideEmptyView();
        mPresenter.loadNotices();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.refresh("hot");
    }

    @Override
    public final void onDataLoaded(int page, Data<Live> data) {
        setTotal(data.getCount());
        onSuccess(page, data.getResults());
    }

    private TextView emptyText;

    @Override
    public int emptyViewId() {
        return R.layout.include_empty_search;
    }

    @Override
    public void initEmptyViewFinish() {
        // Tapping the message runs HotRefreshClickListener.
        emptyText = (TextView) getEmptyView().findViewById(R.id.tv_state);
        emptyText.setText("全世界都在等你直播");
        emptyText.setOnClickListener(new HotRefreshClickListener(this));
    }

    @Override
    public final void onLoadError(int page, Throwable error) {
        onFail(page, error);
    }

    @OnClick
    public void retry() {
        requestHotList();
    }


    @Override
    public void onPullDownTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Pull down also reloads notices, so the banner refreshes along with the list.
        mPresenter.loadNotices();
        mPresenter.refresh("hot");
    }

    @Override
    public void onPullUpTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.loadMore("hot");
    }
}
