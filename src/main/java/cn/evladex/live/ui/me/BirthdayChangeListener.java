/*
 * Forwards a date chosen in the birthday dialog to EditUserActivity.updateBirthday with a
 * one-based month, so a picker value of 0 for January arrives as 1.
 */
package cn.evladex.live.ui.me;

import cn.garratec.dialog.DialogHelper;

final class BirthdayChangeListener implements DialogHelper.OnDateChangeListener {
    final EditUserActivity activity;

    BirthdayChangeListener(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onChange(int year, int month, int day) {
        // month is zero-based in the picker
        EditUserActivity.updateBirthday(this.activity, year, month + 1, day);
    }
}
