package cn.evladex.live.ui.live;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final BaseLiveActivity activity;

    BackKeyListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back press is consumed. Repeats and other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
