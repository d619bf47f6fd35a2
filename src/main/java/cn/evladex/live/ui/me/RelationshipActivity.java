/*
 * Lists the user's fans or followed users in a pull-to-refresh list, chosen by the "rs_type"
 * argument: 0 for fans, 1 for follows. initView reads the type and wires the list, and initData
 * starts the first load through the presenter. Pull-down refreshes, while pull-up requests the
 * next page directly through the presenter's model. Results return through onLoadSuccess or
 * onLoadFailed. A single UserInfoDialog is created lazily and reused, and onFollowResult flips its
 * follow state when it still shows selectedUser.
 */
package cn.evladex.live.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.FollowerItemView;
import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog;
import cn.evladex.live.http.base.Data;
import cn.garratec.SmileException;
import cn.garratec.base.BaseActivityWithRefresh;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

/**
 *  Me 页面用户关系界面
 */
public class RelationshipActivity extends BaseActivityWithRefresh<RelationshipPresenter, RelationshipModel, User> implements RelationshipContract.RelationshipView, OnPullRefreshListener, ViewEventListener {

    /**
     * This stays -1 until initView reads the argument; any value other than 0 or 1 makes the model
     * return an error.
     */
    private int relationType = -1;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * The dialog is created on first use only. Later calls reuse it and swap in the new user's
     * data, follow state and follow listener.
     */
    static void showUserInfoDialog(RelationshipActivity activity, User user) {
        if (activity.userInfoDialog == null) {
            activity.userInfoDialog = new UserInfoDialog(activity);
        }
        activity.userInfoDialog.focusClickListener = new FollowToggleListener(activity, user);
        activity.userInfoDialog.bindUser(user);
        activity.userInfoDialog.loadUser(user.getId());
        activity.userInfoDialog.setFollowed(user.isFollow());
        activity.userInfoDialog.show();
    }

    @OnClick
    void onBack() {
        finish();
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public int rootLayoutId() {
        return R.layout.activity_relationship;
    }

    public static Bundle createArguments(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("rs_type", type);
        return bundle;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing "rs_type" keeps -1, which gives the fallback title and a query that fails in
        // the model.
        relationType = getBundle().getInt("rs_type", -1);
        tv_title.setText(relationType == 0 ? getString(R.string.title_fans) : relationType == 1 ? getString(R.string.title_focus) : "默认列表");
        // BOTH enables pull-down refresh and pull-up paging, which are handled by onPullDownTo and
        // onPullUpTo.
        getRefreshView().setMode(PullToRefreshBase.Mode.BOTH);
        getMultiStateView().setOnClickListener(new RelationshipRetryClick(this));
        getListView().setOnItemClickListener(new RelationshipItemClick(this));
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    UserInfoDialog userInfoDialog;
    User selectedUser;

    @Override
    public MultiAdapter initAdapter() {
        // Every User item is mapped to FollowerItemView, and item view events go to onViewEvent,
        // which ignores them.
        return SmartAdapter.empty()
                .map(User.class, FollowerItemView.class)
                .listener(this)
                .into(getRefreshView().getRefreshableView());
    }

    @Override
    public int emptyViewId() {
        return R.layout.include_empty_search;
    }

    @Override
    public void initEmptyViewFinish() {
        TextView tv_state = (TextView) getEmptyView().findViewById(R.id.tv_state);
        // Only types 0 and 1 get their own empty text; any other type keeps the layout's default
        // text.
        if (relationType == 0) {
            tv_state.setText(getResources().getString(R.string.empty_fans));
        } else if (relationType == 1) {
            tv_state.setText(getResources().getString(R.string.empty_focus_1));
        }
    }

    /**
     * Clears the empty view and shows the loading state before asking the presenter for the first
     * page. onPullDownTo calls refresh without these two steps.
     */
    final void loadData() {
        hideEmptyView();
        getMultiStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.refresh(relationType);
    }

    @Override
    public void onPullDownTo(PullToRefreshBase pullToRefreshBase) {
        mPresenter.refresh(relationType);
    }

    @Override
    public void onPullUpTo(PullToRefreshBase pullToRefreshBase) {
        RelationshipPresenter presenter = mPresenter;
        // The page counter is incremented before the request, so a counter at 1 asks for page 2.
        // The subscription is added to the presenter's RxFactory, and results go to the next-page
        // actions.
        presenter.page++;
        presenter.mRxFactory.add(presenter.mModel.queryRelations(relationType, presenter.page)
                .subscribe(new RelationshipNextPageAction(presenter), new RelationshipNextPageErrorAction(presenter)));
    }

    @Override
    public final void onLoadFailed(int type,Throwable t) {
        onFail(type,t);
    }

    @Override
    public final void onFollowResult(SmileException exception) {
        // A null exception means success. The follow flag is flipped only when the dialog still
        // shows selectedUser, so a late result for another user leaves the dialog alone.
        if(exception == null) {
            toast("关注成功");
            if(userInfoDialog.user.equals(selectedUser)) {
                selectedUser.setFollow(!selectedUser.isFollow());
                userInfoDialog.setFollowed(selectedUser.isFollow());
            }
        } else {
            toast("关注失败：" + exception.getMessage());
        }
    }


    @Override
    public final void onLoadSuccess(int type,Data<User> data) {
        // The response's count is set as the total before the page results are handed to
        // onSuccess.
        setTotal(data.getCount());
        onSuccess(type,data.getResults());
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this,"");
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
    public void onViewEvent(int eventType, Object item, int position, View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it was ever created.
        if(userInfoDialog != null) {
            userInfoDialog.dismiss();
        }
    }
}
