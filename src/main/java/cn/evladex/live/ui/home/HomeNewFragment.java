/*
 * Shows newly started lives in a pull-to-refresh grid, loaded through HomeListPresenter with the
 * "new" key. The first visible showing and retry reset to the loading state and refresh. Pulls
 * refresh or load more, and the presenter answers through onDataLoaded or onLoadError, which pass
 * pages to the grid base class. Notices are ignored.
 */
package cn.evladex.live.ui.home;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.HomeNewItemView;
import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.Notice;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.HomeAPIModel;
import cn.garratec.base.BaseFragmentWithGridRefresh;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

import java.util.List;

public class HomeNewFragment extends BaseFragmentWithGridRefresh<HomeListPresenter, HomeAPIModel, Live>
        implements HomeContract.HomeView, OnPullRefreshListener{
    @Override
    public int rootLayoutId() {
        return R.layout.fragment_new;
    }

    public static final HomeNewFragment newInstance() {
        HomeNewFragment fragment = new HomeNewFragment();
        // Retaining the instance keeps the fragment and its loaded grid across activity
        // recreation.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        getRefreshView().setOnItemClickListener(new NewItemClickListener(this));
    }

    @Override
    public MultiAdapter initAdapter() {
        // Items are mapped into the grid view rather than a list view.
        return SmartAdapter.empty().map(Live.class, HomeNewItemView.class).into(getGridView());
    }

    @Override
    public int emptyViewId() {
        return R.layout.include_empty_home;
    }

    @Override
    public void initEmptyViewFinish() {
        TextView tvState = (TextView) getEmptyView().findViewById(R.id.tv_state);
        Button btnSee = (Button) getEmptyView().findViewById(R.id.btn_see);
        btnSee.setOnClickListener(new NewSwitchClickListener(this));
        // Uses the same empty layout and empty_focus text as the focus tab, with
        // NewSwitchClickListener on the button.
        tvState.setText(getResources().getString(R.string.empty_focus));
    }

    @Override
    public final void onNoticesLoaded(List<Notice> notices) {
    }

    @Override
    protected void onFirstUserVisible() {
        // canLoadData decides from the state view and adapter whether a first load is needed.
        if(canLoadData(getMultiStateView(), getAdapter()))
            requestNewList();
    }

    /**
     * Hides the empty view and shows loading before refreshing, so a retry leaves the empty or
     * error screen.
     */
    private void requestNewList(){
        hideEmptyView();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.refresh("new");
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
        requestNewList();
    }


    @Override
    public void onPullUpTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.loadMore("new");
    }

    @Override
    public void onPullDownTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Pull down refreshes without switching to the loading state, unlike requestNewList.
        mPresenter.refresh("new");
    }

}
