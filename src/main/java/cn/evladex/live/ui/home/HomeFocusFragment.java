/*
 * Shows followed users' lives in a pull-to-refresh list, loaded through HomeListPresenter with the
 * "follow" key. The first time the page becomes visible, and on retry, it switches to the loading
 * state and refreshes. Pull down refreshes and pull up loads more. The presenter answers through
 * onDataLoaded or onLoadError, which hand each page to the base class. Notices are ignored here.
 */
package cn.evladex.live.ui.home;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.HomeFocusItemView;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Notice;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.HomeAPIModel;
import cn.garratec.base.BaseFragmentWithRefresh;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

import java.util.List;

public class HomeFocusFragment extends BaseFragmentWithRefresh<HomeListPresenter, HomeAPIModel, Live>
        implements HomeContract.HomeView, OnPullRefreshListener {
    @Override
    public int rootLayoutId() {
        return R.layout.include_pulltorefresh;
    }

    @Override
    public final void onNoticesLoaded(List<Notice> notices) {
    }

    /**
     * Retaining the instance keeps the fragment and its loaded list across activity recreation.
     */
    public static final HomeFocusFragment newInstance() {
        HomeFocusFragment fragment = new HomeFocusFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        getRefreshView().setOnItemClickListener(new FocusItemClickListener(this));
    }


    @Override
    protected void onFirstUserVisible() {
        // canLoadData decides from the state view and adapter whether this first load is needed at
        // all.
        if (canLoadData(getMultiStateView(), getAdapter()))
            requestFollowList();
    }

    /**
     * Hides the empty view and shows loading before the request, so a retry after an empty or
     * failed result starts from the loading screen.
     */
    private void requestFollowList() {
        hideEmptyView();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.refresh("follow");
    }

    @Override
    public final void onDataLoaded(int page, Data<Live> data) {
        // The total count is stored before onSuccess receives this page's results.
        setTotal(data.getCount());
        onSuccess(page, data.getResults());
    }

    @Override
    public final void onLoadError(int page, Throwable error) {
        onFail(page, error);
    }


    /**
     * Bound to the R.id.retry view by the generated binder.
     */
    @OnClick
    public void retry() {
        requestFollowList();
    }

    @Override
    public MultiAdapter initAdapter() {
        return SmartAdapter.empty().map(Live.class, HomeFocusItemView.class).into(getListView());
    }


    @Override
    public int emptyViewId() {
        return R.layout.include_empty_home;
    }

    @Override
    public void initEmptyViewFinish() {
        TextView tvState = (TextView) getEmptyView().findViewById(R.id.tv_state);
        Button btnSee = (Button) getEmptyView().findViewById(R.id.btn_see);
        // The button gets FocusSwitchClickListener, and the text comes from the empty_focus
        // string.
        btnSee.setOnClickListener(new FocusSwitchClickListener(this));
        tvState.setText(getResources().getString(R.string.empty_focus));
    }

    @Override
    public void onPullDownTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Pull down refreshes without switching to the loading state, unlike requestFollowList.
        mPresenter.refresh("follow");
    }


    @Override
    public void onPullUpTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.loadMore("follow");
    }
}
