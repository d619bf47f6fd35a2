/*
 * Defers a fragment's first data load until its view exists and it is visible. Two flags gate the
 * single callback. The runnable posted from onViewCreated sets viewReady, and checkFirstVisible
 * runs both from that runnable and from every setUserVisibleHint call, so whichever of the two
 * happens last triggers onFirstUserVisible. onDestroyView resets both flags, so a recreated view
 * fires the callback again.
 */
package cn.garratec.base;

import android.os.Bundle;
import android.view.View;

import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.adapters.MultiAdapter;

/**
 * Fragment that calls onFirstUserVisible once per view, the first time the view is ready and the
 * fragment is visible to the user (a ViewPager sets the visible hint of its pages).
 */
public abstract class LazyFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
    private boolean viewReady;
    private boolean firstVisibleDone;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted, so that subclasses finish their own onViewCreated first.
        view.post(new ViewReadyRunnable(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onDestroyView() {
        // Resetting both flags makes the next onViewCreated start a new cycle. For example, a page
        // rebuilt by a ViewPager gets onFirstUserVisible again.
        viewReady = false;
        firstVisibleDone = false;
        super.onDestroyView();
    }

    private void checkFirstVisible() {
        // All three conditions must hold. firstVisibleDone is set before the callback, so a hint
        // change made from inside onFirstUserVisible cannot run it a second time.
        if (viewReady && getUserVisibleHint() && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    /**
     * Called the first time the view is ready and visible; does nothing here.
     */
    protected void onFirstUserVisible() {
    }

    /**
     * Whether a first load should start: not while loading, empty or failed, nor when the list
     * already shows items.
     */
    protected boolean canLoadData(MultiStateView stateView, MultiAdapter adapter) {
        // Example: in any other state, an adapter holding 3 items gives false, while a null or
        // empty adapter gives true.
        int state = stateView.getViewState();
        if (state == MultiStateView.VIEW_STATE_LOADING || state == MultiStateView.VIEW_STATE_EMPTY
                || state == MultiStateView.VIEW_STATE_ERROR) {
            return false;
        }
        return adapter == null || adapter.getCount() == 0;
    }

    private static final class ViewReadyRunnable implements Runnable {
        private final LazyFragment fragment;

        ViewReadyRunnable(LazyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.viewReady = true;
            fragment.checkFirstVisible();
        }
    }
}
