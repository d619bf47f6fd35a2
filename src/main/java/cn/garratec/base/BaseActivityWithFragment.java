/*
 * Maps BaseActivity's hooks onto its own: rootLayoutId comes from layoutId, initView calls init,
 * and onResume ends with afterResume. showFragment keeps currentFragment as the only visible
 * fragment by hiding it in the same transaction that shows or adds the next one.
 */
package cn.garratec.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;

/**
 * Activity that shows one fragment at a time in containerId(). A fragment is added the first
 * time it is shown and then hidden and shown again.
 */
public abstract class BaseActivityWithFragment<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> {
    private Fragment currentFragment;

    @Override
    public int rootLayoutId() {
        return layoutId();
    }

    @Override
    public void initView() {
        init();
    }

    protected abstract int layoutId();

    protected abstract int containerId();

    /**
     * Sets up the views; runs after the content is set and before initData.
     */
    protected abstract void init();

    /**
     * Runs at the end of every onResume.
     */
    protected void afterResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        afterResume();
    }

    /**
     * Shows fragment in place of the one shown before; null only hides that one.
     */
    public void showFragment(Fragment fragment) {
        // Showing the current fragment again, or null twice, does nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment != null) {
            // isAdded keeps a fragment from being added twice; a fragment added before is shown
            // again with its state.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(containerId(), fragment);
            }
        }
        transaction.commit();
        // The field changes at once, although the committed transaction itself runs later.
        currentFragment = fragment;
    }
}
