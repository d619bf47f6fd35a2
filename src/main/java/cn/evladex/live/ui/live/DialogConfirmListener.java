package cn.evladex.live.ui.live;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final BaseLiveActivity activity;

    DialogConfirmListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only which == 1 opens the recharge screen. Every other button or index is ignored.
        if (which == 1) {
            this.activity.openRecharge();
        }
    }
}
