/*
 * Receives the photo picked through the avatar dialog and hands its URI to
 * EditUserActivity.startCrop, reaching the activity through the dialog listener's click listener.
 */
package cn.evladex.live.ui.me;

import android.net.Uri;

import cn.evladex.live.helper.EmptyPhotoCallback;

final class AvatarCropCallback extends EmptyPhotoCallback {
    final AvatarDialogListener dialogListener;

    AvatarCropCallback(AvatarDialogListener avatarDialogListener) {
        this.dialogListener = avatarDialogListener;
    }

    @Override
    public final void onPhotoReceived(Uri uri) {
        EditUserActivity.startCrop(this.dialogListener.clickListener.activity, uri);
    }
}
