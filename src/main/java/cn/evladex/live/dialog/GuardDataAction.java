/*
 * Rx callback that casts the emitted item to Data and passes it, with the guard dialog, to
 * DialogGuard.onGuardsLoaded.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

import cn.evladex.live.http.base.Data;

final class GuardDataAction implements Action1 {
    GuardDataAction(DialogGuard guard) {
        this.guard = guard;

    }

    /* (non-Javadoc)
     * @see rx.functions.Action1#call(java.lang.Object)
     */
    @Override
    public final void call(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than Data.
        Data data = (Data) obj;
        DialogGuard.onGuardsLoaded(guard, data);
    }
    final DialogGuard guard;
}
