/*
 * Action run when logout emits: it ignores the value, hides DialogHelper's loading dialog and then
 * has SessionManager log out using the settings activity.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.manager.SessionManager;
import cn.garratec.dialog.DialogHelper;
import rx.functions.Action1;

final class SettingsLogoutAction implements Action1 {
    final SettingsActivity activity;

    SettingsLogoutAction(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void call(Object result) {
        DialogHelper.dismissLoadingDialog();
        SessionManager.logout(this.activity);
    }
}
