/*
 * Debounced listener that DialogGuard's binder puts on R.id.retry. Each accepted click calls
 * retry, which shows the loading state and reloads the guards.
 */
package cn.evladex.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RetryClickAction extends DebouncingOnClickListener {

    final DialogGuard$$ViewBinder binder;
    final DialogGuard guard;

    RetryClickAction(final DialogGuard$$ViewBinder binder, final DialogGuard guard) {
        this.binder = binder;
        this.guard = guard;
    }

    @Override
    public final void doClick(final View view) {
        guard.retry();
    }
}
