/*
 * Opens a share dialog over the live activity when clicked, giving the dialog a TagClickListener
 * bound to the same activity.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.dialog.ShareDialog;

final class DialogClickListener implements View.OnClickListener {

    final BaseLiveActivity activity;

    DialogClickListener(BaseLiveActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        new ShareDialog(activity, new TagClickListener(activity)).show();
    }
}
