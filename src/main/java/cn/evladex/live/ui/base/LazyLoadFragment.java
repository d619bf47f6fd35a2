/*
 * Base fragment that tracks two conditions, a laid-out view and user visibility, and marks
 * dataLoaded once both hold. onViewCreated posts LazyFragmentRunnable to the view, and
 * setUserVisibleHint checks the flags, so the flag is set by whichever of the two arrives second.
 */
package cn.evladex.live.ui.base;

import android.os.Bundle;
import android.view.View;

import cn.garratec.base.BaseFragment;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;

/**
 * dataLoaded becomes true at most once, the first time the view is ready and the fragment is
 * visible.
 */
public abstract class LazyLoadFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {

    /**
     * Package-private, so same-package classes such as the posted runnable can read and write both
     * flags.
     */
    boolean viewReady = false;
    boolean dataLoaded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted, so viewReady is set on a later main-thread pass rather than during
        // onViewCreated.
        view.post(new LazyFragmentRunnable(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Handles visibility that arrives after the posted runnable has run. LazyFragmentRunnable
        // handles the reverse order.
        if (isVisibleToUser && viewReady && !dataLoaded) {
            dataLoaded = true;
        }
    }
}
