/*
 * Dialog button listener on the live screen that logs the user out through LiveService, using the
 * Context held by the BaseLiveActivity that built it.
 */
package cn.evladex.live.ui.live;

import android.content.DialogInterface;

import cn.evladex.live.service.LiveService;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final BaseLiveActivity activity;

    LogoutConfirmListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button logs out through LiveService, because which is never checked.
        LiveService.logout(this.activity.context);
    }
}
