/*
 * Shows the user's recharge records in a pull-to-refresh list that loads pages through the
 * presenter. Pulling down resets to page 1, and pulling up asks for the next page; showRecords
 * then uses the page counter to choose between replacing the list and appending to it. showToast
 * steps the counter back and ends any running refresh animation. The empty view is both added to
 * the pull-to-refresh layout and set on the inner list.
 */
package cn.evladex.live.ui.balance;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.adapter.PayRecordItemView;
import cn.evladex.live.bean.PayRecord;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.ui.me.BaseUserFragment;
import cn.garratec.dialog.DialogHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

import java.util.List;

public class PayHistoryFragment extends BaseUserFragment<RechargeHistoryPresenter, PayHistoryModel> implements PayHistoryContract.PayHistoryView,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.ptr_lv) PullToRefreshListView prt_lv;

    private MultiAdapter adapter;

    /**
     * Pre-incremented before a pull-up request, so it always equals the page in flight; stepped
     * back when that request fails.
     */
    private int page = 1;

    @Override
    public int rootLayoutId() {
        return R.layout.fragment_pay_hostory;
    }

    @Override
    public void initView(LayoutInflater inflater) {

        // Items are mapped to PayRecordItemView, and the adapter is bound to the inner ListView
        // rather than to the refresh wrapper.
        adapter = SmartAdapter.empty().map(PayRecord.class, PayRecordItemView.class).into((AbsListView) prt_lv.getRefreshableView());

        // BOTH enables pulling in both directions; once the listener below is set, these gestures
        // reach onPullDownToRefresh and onPullUpToRefresh.
        prt_lv.setMode(PullToRefreshBase.Mode.BOTH);

        // The empty view is added to the layout, where the list shows it in its place while empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty, prt_lv, false);
        prt_lv.addView(emptyView);
        prt_lv.getRefreshableView().setEmptyView(emptyView);

        prt_lv.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The first load asks for page 1, because page starts at 1.
        mPresenter.loadRechargeList(page);
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(getActivity(), "正在加载");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
        // Only a failed load reports here: a failed pull up's page is asked for again next time.
        if (page > 1) {
            page--;
        }
        // Ends the refresh spinner so that the list accepts another pull.
        if (prt_lv.isRefreshing()) {
            prt_lv.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        mPresenter.loadRechargeList(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.loadRechargeList(++page);
    }

    @Override
    public final void showRecords(Data<PayRecord> items) {

        List<PayRecord> results = items.getResults();

        if (prt_lv.isRefreshing()) {
            prt_lv.onRefreshComplete();
        }

        // An empty or missing page only shows a toast: the list keeps its items and page stays
        // where it is, e.g. after an empty page 3 the next pull up asks for page 4.
        if (results == null || results.isEmpty()) {
            toast("该用户尚无充值记录");
            return;
        }
        // Page 1 comes from the first load or from a pull down, so it replaces the list; every
        // later page is appended.
        if (page == 1) {
            adapter.setItems(results);
        } else {
            adapter.addItems(results);
        }

    }
}
