/*
 * Runs a lazily loaded fragment that shows a pull-to-refresh grid inside a MultiStateView, filled
 * through an adapter the subclass builds in initAdapter. A pull-down hides any empty view and
 * calls onPullDownTo, and a pull-up calls onPullUpTo only while the total from setTotal is above
 * the adapter's count. Callers report results through onSuccess or onFail with an action code,
 * where 1 replaces the items and any other value appends them. Refresh completion and mode changes
 * reach the grid 500 ms later as handler messages 0 or 1, which processMessage handles. The empty
 * view is inflated on first need from emptyViewId().
 */
package cn.garratec.base;

import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.garratec.R;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.listener.OnPullRefreshListener;
import cn.garratec.util.SLog;
import cn.garratec.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.nlopez.smartadapters.adapters.MultiAdapter;

import java.util.List;

/**
 * Fragment with grid view & pull to refresh!
 */
public abstract class BaseFragmentWithGridRefresh<T extends BasePresenter,
        E extends BaseModel, D> extends LazyFragment<T, E>
        implements OnPullRefreshListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Kept so showEmptyView can inflate the empty view later, outside initView.
     */
    LayoutInflater mInflater;

    MultiStateView multiStateView;

    PullToRefreshGridView refreshView;

    private MultiAdapter mAdapter;

    /**
     * The first onSuccess skips resetRefresh, since that load did not come from a pull. Set back
     * to true on each initView.
     */
    private boolean isFirstLoading = true;

    /**
     * -1 means not set yet, and onPullUpToRefresh throws while it stays negative.
     */
    private int total = -1;

    @Override
    public void initView(LayoutInflater inflater) {
        mInflater = inflater;
        multiStateView = (MultiStateView) getView(R.id.multiStateView);
        refreshView = (PullToRefreshGridView) getView(R.id.refreshView);
        // Only pull-down at first; pull-up is turned on once onSuccess gets a full page.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);
        isFirstLoading = true;
        // The adapter is built once per initView, and getAdapter returns this same instance.
        mAdapter = initAdapter();
        GridView gridView = refreshView.getRefreshableView();
        gridView.setAdapter(mAdapter);
    }

    public MultiStateView getMultiStateView() {
        return multiStateView;
    }

    public PullToRefreshGridView getRefreshView() {
        return refreshView;
    }

    public GridView getGridView() {
        return refreshView.getRefreshableView();
    }

    /**
     * Stays null until the first empty refresh with a positive emptyViewId().
     */
    private View emptyView;

    public void setBothMode() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setStartMode() {
        // The mode change is delayed 500 ms and runs through the handler as message 0, after the
        // onRefreshComplete() call in processMessage.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Message 0 ends the running refresh and puts the grid back to pull-from-start
                // only.
                mHandler.sendEmptyMessage(0);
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
            // Message 1 ends the running refresh and leaves the mode as it is.
            case 1:
                refreshView.onRefreshComplete();
                break;
        }
    }

    public void resetRefresh() {
        // Used when there is nothing more to load and after every failure.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 500);
    }

    public abstract MultiAdapter initAdapter();

    /**
     * Override with a layout id. Any value of 0 or less means no empty view.
     */
    public int emptyViewId() {
        return 0;
    }

    /**
     * Hook called right after the empty view is added to multiStateView; reach it through
     * getEmptyView.
     */
    public void initEmptyViewFinish() {

    }

    public View getEmptyView() {
        return emptyView;
    }

    private void showEmptyView() {
        if (emptyView == null) {
            initEmptyView(mInflater);
        }
        // no empty view is created when emptyViewId() is not a layout id
        if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void initEmptyView(LayoutInflater inflater) {
        int emptyId = emptyViewId();
        // With an id of 0 or less, emptyView stays null, so every later showEmptyView call tries
        // again and shows nothing.
        if (emptyId > 0) {
            emptyView = inflater.inflate(emptyId, null);
            // Centered and sized to its content over the grid inside multiStateView.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            multiStateView.addView(emptyView, layoutParams);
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
        return this.total;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        hideEmptyView();
        onPullDownTo(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, with total 25 and 20 items loaded, onPullUpTo runs. With 25 items loaded, a
        // toast is shown and the refresh indicator is reset.
        if (total < 0) {
            throw new IllegalStateException("you must call setTotal(int total) " +
                    "method before pull up to refresh");
        }
        int count = mAdapter.getCount();
        if (total > count) {
            onPullUpTo(refreshView);
        } else {
            toast("数据已全部加载");
            resetRefresh();
        }
    }

    public void onSuccess(int action, List<D> data) {
        // action 1 is a refresh, anything else loads more
        if (action == 1) {
            getMultiStateView().setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.clearItems();
            // A page of under 10 items counts as the last page. For example, 7 items lead to
            // setStartMode and no pull-up, while 10 items allow both directions.
            if (data != null && data.size() > 0) {
                mAdapter.setItems(data);
                if (data.size() < 10) {
                    setStartMode();
                } else {
                    setBothMode();
                }
            } else {
                showEmptyView();
                setStartMode();
            }
        } else {
            // Appended pages keep pull-up on whatever their size. onPullUpToRefresh stops at
            // total.
            mAdapter.addItems(data);
            setBothMode();
        }
        // Later calls end the running refresh through message 1, while setStartMode also sends
        // message 0.
        if (isFirstLoading) {
            isFirstLoading = false;
        } else {
            resetRefresh();
        }
    }

    public void onFail(int action, Throwable error) {
        if (action == 1) {
            // A failed refresh switches the whole view to its error state. A failed load-more
            // keeps the items and shows the error message.
            getMultiStateView().setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else {
            if (error != null) {
                SLog.e(error.getMessage());
                toast(error.getMessage());
            }
        }
        // Runs on every failure, so the refresh indicator always ends.
        resetRefresh();
    }

}
