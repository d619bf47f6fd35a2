/*
 * Rx callback that ignores its argument, switches the guard dialog's state view to its error page
 * and then stops any running refresh through DialogGuard.stopRefresh.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.garratec.widget.MultiStateView;

final class GuardViewStateAction implements Action1 {
    GuardViewStateAction(DialogGuard guard) {
        this.guard = guard;

    }

    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        guard.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        guard.stopRefresh();
    }
    final DialogGuard guard;
}
