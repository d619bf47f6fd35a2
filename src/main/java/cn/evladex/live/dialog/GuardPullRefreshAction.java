/*
 * Runnable that ends the guard list's pull-to-refresh and then limits it to pulling from the top.
 */
package cn.evladex.live.dialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GuardPullRefreshAction implements Runnable {

    GuardPullRefreshAction(DialogGuard guard) {
        this.guard = guard;

    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        guard.listView.onRefreshComplete();
        // PULL_FROM_START turns off pulling from the bottom edge, so only a top pull can start a
        // refresh again.
        guard.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    final DialogGuard guard;
}
