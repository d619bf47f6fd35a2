/*
 * Debounced click handler, built with the generated view binder, that forwards a tap to the
 * authentication fragment's onSubmit; the butterknife base class drops rapid repeat clicks, so one
 * tap submits once.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AuthSubmitClickListener extends DebouncingOnClickListener {
    final AuthenticationFragment$$ViewBinder binder;
    final AuthenticationFragment fragment;

    AuthSubmitClickListener(AuthenticationFragment$$ViewBinder authenticationFragment$$ViewBinder, AuthenticationFragment authenticationFragment) {
        this.binder = authenticationFragment$$ViewBinder;
        this.fragment = authenticationFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onSubmit();
    }
}
