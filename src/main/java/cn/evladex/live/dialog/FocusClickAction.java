/*
 * Debounced click listener that UserInfoDialog's binder puts on sb_focus. Each accepted click
 * calls onClickFocus, which does nothing until a focusClickListener is set.
 */
package cn.evladex.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FocusClickAction extends DebouncingOnClickListener {

    final UserInfoDialog$$ViewBinder binder;
    final UserInfoDialog dialog;

    FocusClickAction(final UserInfoDialog$$ViewBinder binder, final UserInfoDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public final void doClick(final View view) {
        dialog.onClickFocus();
    }
}
