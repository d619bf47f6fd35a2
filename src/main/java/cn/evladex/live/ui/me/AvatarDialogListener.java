/*
 * Handles the avatar source dialog: index 0 takes a camera photo and index 1 picks from the
 * gallery, both through one PhotoPicker whose callback sends the result on to cropping.
 */
package cn.evladex.live.ui.me;

import android.content.DialogInterface;

import cn.evladex.live.helper.PhotoPicker;
import cn.garratec.dialog.QQDialog;

final class AvatarDialogListener implements QQDialog.OnDialogClickListener {
    final EditAvatarClickListener clickListener;

    AvatarDialogListener(EditAvatarClickListener editAvatarClickListener) {
        this.clickListener = editAvatarClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any other index, such as cancel, only dismisses the dialog.
        if (which != 0 && which != 1) {
            dialogInterface.dismiss();
        } else {
            // The picker is built only for the two handled choices, so cancelling creates none.
            PhotoPicker picker = PhotoPicker.with(this.clickListener.activity).setCallback(new AvatarCropCallback(this));
            if (which == 0) {
                picker.takePhoto();
            } else {
                picker.pickImage();
            }
        }
    }
}
