/*
 * Debounced click listener that the UserInfoDialog binder puts on btn_enter. Each accepted click
 * calls onClickEnter, which passes btnEnter to enterClickListener when one is set.
 */
package cn.evladex.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EnterClickAction extends DebouncingOnClickListener {

    final UserInfoDialog$$ViewBinder binder;
    final UserInfoDialog dialog;

    EnterClickAction(final UserInfoDialog$$ViewBinder binder, final UserInfoDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public final void doClick(final View view) {
        dialog.onClickEnter();
    }
}
