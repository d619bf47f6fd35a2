/*
 * Base list screen that drives a pull-to-refresh list and a multi-state view from load results.
 * Pulling down hides the empty view and calls onPullDownTo. Pulling up compares the stored total
 * with the adapter count before calling onPullUpTo. Subclasses report results through onSuccess
 * and onFail, which fill or append to the adapter, switch pull modes and view state, and end the
 * refresh after a 500 ms delay through handler messages handled in processMessage.
 */
package cn.garratec.base;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.garratec.R;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.util.SLog;
import cn.garratec.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.nlopez.smartadapters.adapters.MultiAdapter;

import java.util.List;

/**
 * BaseActivityWithRefresh
 * 1>.需要在xml文件中调用下拉刷新控件 android:id="@id/refreshView"
 * <p>
 * 2>.需要在xml文件中使用MultiStateView android:id="@id/multiStateView"
 */
public abstract class BaseActivityWithRefresh<T extends BasePresenter, E extends BaseModel, D> extends BaseActivity<T, E> implements OnPullRefreshListener, PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView refreshView;
    private MultiStateView multiStateView;
    /**
     * Set true in initView and cleared by the first onSuccess; while true, onSuccess does not
     * schedule resetRefresh.
     */
    public boolean isFirstLoading = true;
    private MultiAdapter mAdapter;
    /**
     * Total number of items available; -1 means unset, which makes onPullUpToRefresh throw.
     */
    private int total = -1;
    private View emptyView;

    @Override
    public void initView() {
        multiStateView = getView(R.id.multiStateView);
        refreshView = getView(R.id.refreshView);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);
        isFirstLoading = true;
        // Called after both views are looked up, so an implementation can already reach
        // getListView.
        mAdapter = initAdapter();
    }

    public abstract MultiAdapter initAdapter();

    public MultiStateView getMultiStateView() {
        return multiStateView;
    }

    public PullToRefreshListView getRefreshView() {
        return refreshView;
    }

    public ListView getListView() {
        return refreshView.getRefreshableView();
    }

    public void setBothMode() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setStartMode() {
        // Sends message 0 after 500 ms; processMessage then calls onRefreshComplete() and restores pull-from-start
        // mode.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 500);
    }

    /**
     * After 500 ms sends message 1, which processMessage turns into onRefreshComplete while
     * keeping the current mode.
     */
    public void resetRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 500);
    }

    @Override
    public void processMessage(Message msg) {
        super.processMessage(msg);
        switch (msg.what) {
            case 0:
                refreshView.onRefreshComplete();
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;

            case 1:
                refreshView.onRefreshComplete();
                break;

        }
    }

    /**
     * Override with a layout id to get an empty view; 0 or any negative value means none is
     * inflated.
     */
    public int emptyViewId() {
        return 0;
    }

    /**
     * Hook run once, right after the empty view is inflated and added to the multi-state view.
     */
    public void initEmptyViewFinish() {

    }

    public View getEmptyView() {
        return emptyView;
    }

    public void showEmptyView() {
        if (emptyView == null)
            initEmptyView();
        // no empty view is created when emptyViewId() returns 0
        if (emptyView != null && emptyView.getVisibility() != View.VISIBLE)
            emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() != View.GONE)
            emptyView.setVisibility(View.GONE);

    }

    /**
     * Inflates lazily on the first showEmptyView call and centers the view at wrap-content size
     * inside the multi-state view.
     */
    private void initEmptyView() {
        int layoutId = emptyViewId();
        if (layoutId > 0) {
            emptyView = getLayoutInflater().inflate(layoutId, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            multiStateView.addView(emptyView, lp);
            initEmptyViewFinish();
        }
    }

    public MultiAdapter getAdapter() {
        return mAdapter;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        hideEmptyView();
        onPullDownTo(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: total 25 with 20 adapter items requests more; with 25 items it toasts that all
        // data is loaded and only ends the refresh.
        if (total < 0) {
            throw new IllegalStateException("you must call setTotal(int total) method before pull up to refresh");
        }
        int count = mAdapter.getCount();
        if (total > count) {
            onPullUpTo(refreshView);
        } else {
            toast("数据已全部加载");
            resetRefresh();
        }
    }

    public void onSuccess(int loadModel, List<D> items) {
        // loadModel 1 is a fresh load that replaces the list; anything else appends
        if (loadModel == 1) {
            getMultiStateView().setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.clearItems();
            if (items != null && items.size() > 0) {
                mAdapter.setItems(items);
                // Fewer than 10 items is taken as the last page: 7 items leaves only pull-down,
                // while 10 or more also enables pull-up. setStartMode applies its change after 500
                // ms, setBothMode at once.
                if (items.size() < 10) {
                    setStartMode();
                } else {
                    setBothMode();
                }
            } else {
                showEmptyView();
                setStartMode();
            }
        } else {
            mAdapter.addItems(items);
            setBothMode();
        }

        // The first load ends without resetRefresh; each later success schedules it to stop the
        // pull animation.
        if (isFirstLoading) {
            isFirstLoading = false;
        } else {
            resetRefresh();
        }
    }

    public void onFail(int loadModel, Throwable throwable) {
        // A failed fresh load shows the error state; a failed append only logs and toasts the
        // message, and only when a throwable is given.
        if (loadModel == 1) {
            getMultiStateView().setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else if (throwable != null) {
            SLog.e(throwable.getMessage());
            toast(throwable.getMessage());
        }
        // Runs on every failure so the pulled list does not stay in its refreshing state.
        resetRefresh();
    }
}
