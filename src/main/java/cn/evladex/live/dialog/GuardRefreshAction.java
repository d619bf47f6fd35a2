/*
 * Runnable that only stops the guard list's refresh indicator and keeps its pull mode, unlike
 * GuardPullRefreshAction.
 */
package cn.evladex.live.dialog;

final class GuardRefreshAction implements Runnable {
    GuardRefreshAction(DialogGuard guard) {
        this.guard = guard;

    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        guard.listView.onRefreshComplete();
    }

    final DialogGuard guard;
}
