/*
 * Handles the photo-source dialog on the authentication screen: item 0 takes a camera photo and
 * item 1 picks from the album, both through static helpers on the fragment.
 */
package cn.evladex.live.ui.me;

import android.content.DialogInterface;

import cn.garratec.dialog.QQDialog;

final class AuthDialogClickListener implements QQDialog.OnDialogClickListener {
    final AuthenticationFragment fragment;

    AuthDialogClickListener(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            AuthenticationFragment.takePhoto(this.fragment);
        } else if (which == 1) {
            AuthenticationFragment.pickFromAlbum(this.fragment);
        } else {
            // Any other index, such as a cancel item, just closes the dialog.
            dialogInterface.dismiss();
        }
    }
}
