/*
 * Handles cancelling the share progress dialog. It dismisses the dialog, marks the WeChatPlatform
 * cancelled so a late thumbnail result is dropped, and cancels the thumbnail task if it is still
 * running.
 */
package com.ralsaren.thirdpartylib.platforms;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final WeChatPlatform platform;

    CancelListener(WeChatPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        platform.cancelled = true;
        if (!platform.task.isCancelled()) {
            platform.task.cancel(true);
        }
    }
}
