/*
 * Shows one user's gift contribution ranking as a pull-to-refresh list. initView reads the user
 * id, and initData then asks the presenter for page 1. The presenter's callbacks return through
 * showRanks or showError, which pass the page to the base class's onSuccess or onFail. Pulling
 * down starts again at page 1, pulling up asks for the next page, and the retry view repeats the
 * first load. Tapping a row opens one shared user info dialog, which onDestroy dismisses.
 */
package cn.evladex.live.ui.live.contribute;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.BubbleGeneralView;
import cn.evladex.live.adapter.BubbleLayoutBuilder;
import cn.evladex.live.adapter.BubbleSpecialView;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.dialog.UserInfoDialog;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.LiveAPIModel;
import cn.garratec.base.BaseActivityWithRefresh;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

/**
 * 贡献榜
 */
public class BubbleContributeActivity extends BaseActivityWithRefresh<BubbleContributePresenter, LiveAPIModel, Rank>
        implements BubbleContributeContract.BubbleContributeView, OnPullRefreshListener {

    @Bind(R.id.ll_left) LinearLayout ll_left;
    @Bind(R.id.tv_title) TextView tv_title;

    private String userId;

    @Override public int rootLayoutId() {
        return R.layout.activity_live_rank;
    }

    @Override public boolean canSwipeBack() {
        return true;
    }

    @Override public void initView() {
        super.initView();

        tv_title.setText(getString(R.string.live_rank));
        // A missing "user" extra falls back to an empty id, which is still passed to every
        // presenter request.
        userId = getBundle().getString("user", "");

        getRefreshView().setOnItemClickListener(new ItemClickListener(this));
        ll_left.setOnClickListener(new BackClickListener(this));
    }

    @Override public MultiAdapter initAdapter() {
        // Both views are mapped to Rank, so BubbleLayoutBuilder picks which of the two each row
        // uses.
        return SmartAdapter.empty()
                .map(Rank.class, BubbleSpecialView.class)
                .map(Rank.class, BubbleGeneralView.class)
                .builder(new BubbleLayoutBuilder())
                .into(getListView());
    }

    @Override public int emptyViewId() {
        return R.layout.include_empty_search;
    }

    @Override public void initEmptyViewFinish() {
        ((TextView) getEmptyView().findViewById(R.id.tv_state)).setText("暂时还没有人给你送礼物哦");
    }

    private void requestRanks() {
        // The empty view is hidden and the loading state shown before the request, so a retry from
        // the empty state shows loading instead of the old message.
        hideEmptyView();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.refresh(userId);
    }

    @Override public void initData() {
        requestRanks();
    }

    @Override public final void showError(int page, Throwable error) {
        onFail(page, error);
    }

    @Override public final void showRanks(int page, Data<Rank> data) {
        // The total count is recorded before the page's results are handed to onSuccess.
        setTotal(data.getCount());
        onSuccess(page, data.getResults());
    }

    @Override
    public void onPullDownTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.refresh(userId);
    }

    @Override
    public void onPullUpTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.loadMore(userId);
    }

    @OnClick(R.id.retry) public void retry() {
        requestRanks();
    }

    /**
     * Created on the first row tap and reused for later taps; it is held here so onDestroy can
     * dismiss it.
     */
    UserInfoDialog infoDialog;

    @Override protected void onDestroy() {
        super.onDestroy();
        if (infoDialog != null)
            infoDialog.dismiss();
    }
}
