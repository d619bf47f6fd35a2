/*
 * Click handler that opens the avatar dialog with an AvatarDialogListener, which leads on to photo
 * picking and then cropping.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import cn.garratec.dialog.DialogHelper;

final class EditAvatarClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    EditAvatarClickListener(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showAvatorDialog(this.activity, new AvatarDialogListener(this));
    }
}
