/*
 * Handles the dialog's confirm button. It starts UpdateService with the download action and the
 * update info under "extra_respone". For forced updates it also sends a local
 * "updater.bc.action.force" broadcast. It then dismisses the activity's dialog, which finishes the
 * activity through DismissListener.
 */
package com.ralsaren.appupdater.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsaren.appupdater.dialog.UpdateDialog;
import com.ralsaren.appupdater.model.UpdateInfo;
import com.ralsaren.appupdater.service.UpdateService;

final class UpdateConfirmListener implements UpdateDialog.OnConfirmListener {
    final UpdateActivity activity;
    final UpdateInfo info;

    UpdateConfirmListener(UpdateActivity activity, UpdateInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.setAction("updater.action.download");
        intent.putExtra("extra_respone", info);
        activity.startService(intent);

        if (info.forced) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updater.bc.action.force"));
        }
        // Relies on UpdateActivity.dialog, which is assigned right after the dialog is shown.
        activity.dialog.dismiss();
    }
}
