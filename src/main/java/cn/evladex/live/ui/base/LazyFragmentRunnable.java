/*
 * Marks the fragment's view as ready. If the fragment is visible to the user, it also records the
 * data as loaded. It loads nothing itself.
 */
package cn.evladex.live.ui.base;

final class LazyFragmentRunnable implements Runnable{
    final LazyLoadFragment fragment;

    LazyFragmentRunnable(LazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.viewReady = true;
        if (fragment.getUserVisibleHint() && !fragment.dataLoaded) {
            fragment.dataLoaded = true;
        }
    }
}
