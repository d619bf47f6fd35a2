/*
 * List screen built on LazyFragment that keeps the pull-to-refresh mode in step with paging. A
 * fresh page fills the adapter and turns on pull-up only when more may follow, appended pages keep
 * both directions on, and the end of each refresh is posted through mHandler 500 ms later.
 * Subclasses create the adapter in initAdapter, supply onPullDownTo and onPullUpTo, call setTotal
 * with the full count and report results through onSuccess or onFail. An empty fresh page inflates
 * the optional empty view into the MultiStateView once and then reuses it.
 */
package cn.garratec.base;

import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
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
 * Fragment with a list view & pull to refresh. The layout holds a MultiStateView
 * android:id="@id/multiStateView" around a PullToRefreshListView android:id="@id/refreshView".
 */
public abstract class BaseFragmentWithRefresh<T extends BasePresenter, E extends BaseModel, D> extends LazyFragment<T, E>
        implements OnPullRefreshListener, PullToRefreshBase.OnRefreshListener2 {

    private LayoutInflater mInflater;
    private MultiStateView multiStateView;
    private PullToRefreshListView refreshView;
    private MultiAdapter mAdapter;
    private View emptyView;

    /**
     * Set again in initView, so each new view skips the reset after its first result.
     */
    private boolean isFirstLoading = true;

    /**
     * -1 means not set yet; pulling up throws until setTotal is called.
     */
    private int total = -1;

    @Override
    public void initView(LayoutInflater inflater) {
        mInflater = inflater;
        multiStateView = getView(R.id.multiStateView);
        refreshView = getView(R.id.refreshView);
        // Starts with pull-down only; onSuccess turns pull-up on once a full page arrives.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);
        isFirstLoading = true;
        // The old empty view belonged to the previous view tree, so it is dropped and inflated
        // again when needed.
        emptyView = null;
        mAdapter = initAdapter();
    }

    /**
     * Creates the adapter and sets it on getListView().
     */
    public abstract MultiAdapter initAdapter();

    protected MultiStateView getMultiStateView() {
        return multiStateView;
    }

    protected PullToRefreshListView getRefreshView() {
        return refreshView;
    }

    public ListView getListView() {
        return refreshView.getRefreshableView();
    }

    public MultiAdapter getAdapter() {
        return mAdapter;
    }

    private void setBothMode() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Message 0, 500 ms later, ends the refresh and goes back to pull-from-start only.
     */
    private void setStartMode() {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Message 1, 500 ms later, ends the refresh.
     */
    private void resetRefresh() {
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void processMessage(Message msg) {
        // Messages 0 and 1 belong to this class, so a subclass that overrides this must call super
        // and use other what values.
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
     * Layout of the view shown when a refresh brings no items; 0 for none.
     */
    public int emptyViewId() {
        return 0;
    }

    /**
     * Called once the empty view has been created.
     */
    public void initEmptyViewFinish() {
    }

    protected View getEmptyView() {
        return emptyView;
    }

    private void showEmptyView() {
        if (emptyView == null) {
            initEmptyView();
        }
        if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initEmptyView() {
        int layoutId = emptyViewId();
        // An id of 0 or below means no empty view, and since emptyView stays null, the inflate is
        // tried again on each later empty result.
        if (layoutId > 0) {
            // Inflated without a parent, then added to the MultiStateView with centred FrameLayout
            // params.
            emptyView = mInflater.inflate(layoutId, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            multiStateView.addView(emptyView, lp);
            initEmptyViewFinish();
        }
    }

    protected void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        hideEmptyView();
        // Hidden before reloading, so it is not left over a refreshed list.
        onPullDownTo(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (total < 0) {
            throw new IllegalStateException("you must call setTotal(int total) method before pull up to refresh");
        }
        // More is loaded only while the adapter holds fewer items than total.
        if (total > mAdapter.getCount()) {
            // Example: total 25 with 20 items loaded asks for more; with 25 loaded the toast is
            // shown instead.
            onPullUpTo(refreshView);
        } else {
            toast("数据已全部加载");
            // The pull-up has already started, so its indicator is ended after 500 ms.
            resetRefresh();
        }
    }

    /**
     * loadModel 1 is a fresh load that replaces the items; anything else appends.
     */
    protected void onSuccess(int loadModel, List<D> items) {
        if (loadModel == 1) {
            getMultiStateView().setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.clearItems();
            if (items != null && items.size() > 0) {
                mAdapter.setItems(items);
                // A first page under 10 items is taken as the whole list.
                if (items.size() < 10) {
                    // Example: 7 items end the refresh in pull-from-start mode, while 10 or more
                    // turn on pull-up as well.
                    setStartMode();
                } else {
                    setBothMode();
                }
            } else {
                // Nothing came back, so the empty view shows over the content state and pull-up
                // stays off.
                showEmptyView();
                setStartMode();
            }
        } else {
            // Every appended page turns both directions back on, even a short last page;
            // onPullUpToRefresh uses total to stop further loads.
            mAdapter.addItems(items);
            setBothMode();
        }
        if (isFirstLoading) {
            isFirstLoading = false;
        } else {
            // Later results post message 1 too; after a fresh load message 0 is already queued,
            // and either one ends the refresh.
            resetRefresh();
        }
    }

    /**
     * A failed fresh load shows the error state; a failed append logs and toasts the message.
     */
    protected void onFail(int loadModel, Throwable throwable) {
        if (loadModel == 1) {
            // The adapter keeps its items; only the MultiStateView switches to its error state.
            getMultiStateView().setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else if (throwable != null) {
            // On an append with a null throwable nothing is shown, but the refresh is still ended
            // below.
            SLog.e(throwable.getMessage());
            toast(throwable.getMessage());
        }
        resetRefresh();
    }
}
