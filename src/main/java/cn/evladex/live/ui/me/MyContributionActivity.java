/*
 * Lists contribution ranks in one of two modes chosen by the type extra: "accept", or any other
 * value for the send mode. Each mode has its own row view, header icon, header text and empty
 * message. initData builds the header and starts the first load, and pull gestures drive the
 * presenter's refresh and loadMore. showRanks or showRankError then hand each result back to the
 * refresh base class.
 */
package cn.evladex.live.ui.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.MyAcceptItemView;
import cn.evladex.live.adapter.MySendItemView;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.BaseActivityWithRefresh;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

public class MyContributionActivity extends BaseActivityWithRefresh<RankListPresenter, UserAPIModel, Rank> implements RankContract.RankView, OnPullRefreshListener {
    TextView headerNumberView;
    TextView headerDescView;
    /**
     * Created on the first showUserInfoDialog call and reused afterwards; onDestroy dismisses it.
     */
    UserInfoDialog userInfoDialog;
    /**
     * The header number from the latest showRanks call, already multiplied by 10 in accept mode.
     */
    int total;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Empty until onCreate reads the type extra; every mode check compares it with "accept".
     */
    String type = "";

    /**
     * Sets the dialog up once in simple mode. For each user it then binds the passed data, starts
     * a load by id and shows the dialog.
     */
    static void showUserInfoDialog(MyContributionActivity activity, User user) {
        if (activity.userInfoDialog == null) {
            activity.userInfoDialog = new UserInfoDialog(activity);
            activity.userInfoDialog.setSimpleMode(true);
            activity.userInfoDialog.initView();
        }
        activity.userInfoDialog.bindUser(user);
        activity.userInfoDialog.loadUser(user.getId());
        activity.userInfoDialog.show();
    }

    public static Bundle newArguments(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public int rootLayoutId() {
        return R.layout.activity_me_contribution;
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @OnClick
    void onBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that type holds the extra before any base-class setup in
        // that call runs.
        type = getBundle().getString("type");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        tv_title.setText(type.equals("accept") ? getString(R.string.my_accept) : getString(R.string.my_send));
        getMultiStateView().setBackgroundColor(getResources().getColor(R.color.color_white));
        getListView().setOnItemClickListener(new MyContributionItemClick(this));
        View headerView = getLayoutInflater().inflate(R.layout.include_my_contribution_header, null);
        headerNumberView = (TextView) headerView.findViewById(R.id.tv_number);
        Drawable numberIcon;
        // Accept mode puts one icon at the right of the header number and send mode puts another;
        // setBounds uses the icon's minimum size so that setCompoundDrawables can draw it.
        if (type.equals("accept")) {
            numberIcon = getResources().getDrawable(R.mipmap.ic_my_x);
        } else {
            numberIcon = getResources().getDrawable(R.mipmap.ic_my_zuan);
        }
        numberIcon.setBounds(0, 0, numberIcon.getMinimumWidth(), numberIcon.getMinimumHeight());
        headerNumberView.setCompoundDrawables(null, null, numberIcon, null);
        headerDescView = (TextView) headerView.findViewById(R.id.tv_desc);
        // The header sits above the list rows, not selectable (it is no row); showRanks fills its
        // number and description.
        getListView().addHeaderView(headerView, null, false);
        loadData();
    }

    @Override
    public MultiAdapter initAdapter() {
        SmartAdapter.MultiAdaptersCreator creator = SmartAdapter.empty();
        if (type.equals("accept")) {
            creator.map(Rank.class, MyAcceptItemView.class);
        } else {
            creator.map(Rank.class, MySendItemView.class);
        }
        return creator.into(getListView());
    }

    @Override
    public int emptyViewId() {
        return R.layout.include_empty_search;
    }

    @Override
    public void initEmptyViewFinish() {
        TextView textView = (TextView) getEmptyView().findViewById(R.id.tv_state);
        if (type.equals("accept")) {
            textView.setText(getResources().getString(R.string.empty_accept));
        } else {
            textView.setText(getResources().getString(R.string.empty_send));
        }
    }

    private void loadData() {
        // Hides the empty view and shows the loading state before asking the presenter for the
        // first page.
        hideEmptyView();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.refresh(type);
    }

    @Override
    public final void showRankError(int requestId, Throwable e) {
        onFail(requestId, e);
    }

    @Override
    public final void showRanks(int requestId, Data<Rank> items) {
        // In accept mode the total is shown times 10, so 7 becomes 70; send mode shows it
        // unchanged. The list's own total comes separately from getCount.
        total = items.getTotal();
        if (type.equals("accept")) {
            total = total * 10;
            headerNumberView.setText(String.valueOf(total));
            headerDescView.setText(getString(R.string.my_contri_accept, String.valueOf(total)));
        } else {
            headerNumberView.setText(String.valueOf(total));
            headerDescView.setText(getString(R.string.my_contri_send, String.valueOf(total)));
        }
        setTotal(items.getCount());
        onSuccess(requestId, items.getResults());
    }

    @Override
    public void onPullDownTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Pulling down reloads from the start and pulling up asks for the next page, both for the
        // current type.
        mPresenter.refresh(type);
    }

    @Override
    public void onPullUpTo(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        mPresenter.loadMore(type);
    }

    @OnClick
    public void retry() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if a row was clicked, so it is dismissed only when it was
        // created.
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
    }
}
