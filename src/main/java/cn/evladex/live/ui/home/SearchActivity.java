/*
 * Searches lives by keyword and lists the results with pull-to-refresh paging. A search starts
 * from the keyboard search action or from retry, and pulls reuse the field's current text.
 * SearchResultPresenter answers through onDataLoaded, onLoadError or onSearchMessage. Tapping a
 * result opens a user dialog kept in userDialog, and the dialog's play button later reads
 * selectedLive.
 */
package cn.evladex.live.ui.home;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.SearchItemView;
import cn.evladex.live.bean.Live;
import cn.evladex.live.dialog.UserInfoDialog;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.HomeAPIModel;
import cn.garratec.SmileException;
import cn.garratec.base.BaseActivityWithRefresh;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.widget.ClearEditText;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

public class SearchActivity extends BaseActivityWithRefresh<SearchResultPresenter, HomeAPIModel, Live>
        implements SearchContract.SearchView, OnPullRefreshListener{
    @Override
    public int rootLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.et_content)
    ClearEditText et_content;
    /**
     * The dialog is created on the first item click and then reused. selectedLive holds the last
     * tapped result.
     */
    UserInfoDialog userDialog;
    Live selectedLive;

    @Override
    public void initView() {
        super.initView();
        getRefreshView().setOnItemClickListener(new SearchItemClickListener(this));
        tv_cancel.setOnClickListener(new SearchCancelClickListener(this));
        et_content.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public MultiAdapter initAdapter() {
        // The refreshable view is cast to AbsListView so the adapter can bind to it.
        return SmartAdapter.empty().map(Live.class, SearchItemView.class).into(
                (AbsListView)getRefreshView().getRefreshableView());
    }

    @Override
    public int emptyViewId() {
        return R.layout.include_empty_search;
    }

    @OnClick
    public void retry() {
        search();
    }

    /**
     * An empty keyword shakes the field three times and shows a toast without sending a request.
     * Otherwise the screen shows loading and page one is requested.
     */
    final void search() {
        String keyword = et_content.getText().toString();

        if(TextUtils.isEmpty(keyword)){
            et_content.startAnimation(ClearEditText.shakeAnimation(3));
            toast("请填写搜索内容");
            return;
        }

        hideEmptyView();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.searchFirstPage(keyword);
    }

    @Override
    public final void onLoadError(int page, SmileException error) {
        onFail(page, error);
    }

    @Override
    public final void onDataLoaded(int page, Data<Live> result) {
        setTotal(result.getCount());
        onSuccess(page, result.getResults());
    }

    /**
     * Sent when the keyword is empty on pull down. Resetting ends the pull, since no data will
     * follow.
     */
    @Override
    public final void onSearchMessage(String msg) {
        toast(msg);
        resetRefresh();
    }


    /**
     * Pulls read the field at that moment, so text edited since the last search becomes the
     * keyword for the next request.
     */
    @Override
    public void onPullDownTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.searchFirstPage(et_content.getText().toString());
    }

    @Override
    public void onPullUpTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.loadNextPage(et_content.getText().toString());
    }
}
