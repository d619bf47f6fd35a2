package cn.evladex.live.ui.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.WithDrawalItemView;
import cn.evladex.live.bean.DrawalApply;
import cn.evladex.live.http.base.Data;
import cn.garratec.base.BaseActivityWithRefresh;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

/**
 * Paged withdrawal-application list with a header showing the total. page always holds the next
 * page to request, so the page just loaded is page - 1; a failed page is the next one again.
 */
public class IncomeDetailActivity extends BaseActivityWithRefresh<WithdrawPresenter, IncomeContract.Model, DrawalApply> implements IncomeContract.IncomeView {

	@Bind(R.id.tv_title) TextView tv_title;

	private TextView numberText;
	/**
	 * Post-incremented on every request: page 1 is requested with page = 1, which leaves page = 2.
	 */
	private int page = 1;

	@OnClick
	void onBack() {
		finish();
	}

	@OnClick
	public void retry() {
		loadPage();
	}

	@Override
	public void onPullUpTo(PullToRefreshBase refreshView) {
		// Loads the next page. The response handlers read page - 1 to find which page this was.
		mPresenter.loadDrawalApplys(page++);
	}

	@Override
	public void onPullDownTo(PullToRefreshBase refreshView) {
		// Resets to 1 so the request below is for the first page and leaves page at 2.
		page = 1;
		mPresenter.loadDrawalApplys(page++);
	}

	@Override
	public void initData() {
		tv_title.setText(R.string.income_detail);
		getMultiStateView().setBackgroundColor(getResources().getColor(R.color.color_white));

		// Inflated with no parent because the ListView attaches it as a header.
		View header = getLayoutInflater().inflate(R.layout.include_income_detail_header, null);
		numberText  = (TextView) header.findViewById(R.id.tv_number);

		// Added before loading so the header exists by the time showIncome writes numberText.
		getListView().addHeaderView(header);
		loadPage();
	}

	private void loadPage() {
		// Hides the empty view before each load so it does not linger over fresh results.
		hideEmptyView();
		getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
		mPresenter.loadDrawalApplys(page++);
	}

	@Override
	public int emptyViewId() {
		return R.layout.include_empty_search;
	}

	@Override
	public void initEmptyViewFinish() {
		TextView childAt = (TextView)getEmptyView().findViewById(R.id.tv_state);
		childAt.setText(R.string.empty_income);
	}


	@Override
	public int rootLayoutId() {
		return R.layout.activity_income_detail;
	}

	@Override
	public final void showIncome(Data<DrawalApply> items) {
		setTotal(items.getCount());
		onSuccess(page - 1, items.getResults());
		// Integer division drops the remainder, so a total of 12345 shows as 123.
		int number = items.getTotal() / 100;
		numberText.setText(getString(R.string.income_detail_unit, number));
	}

	@Override
	public final void showError(Throwable error) {
		// Reports the failure against the page that was just requested, and steps page back to it
		// so that the next request (retry or pull up) asks for it again.
		onFail(--page, error);
	}

	@Override
	public void showLoading() {
		DialogHelper.showLoadingsDialog(this, "加载中");
	}

	@Override
	public void dismissLoading() {
		DialogHelper.dismissLoadingDialog();
	}

	@Override
	public void showToast(String msg) {
		toast(msg);
	}

	@Override
	public MultiAdapter initAdapter() {
		return SmartAdapter.empty().map(DrawalApply.class, WithDrawalItemView.class).into(getListView());
	}
}
