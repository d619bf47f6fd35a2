package cn.evladex.live.ui.me;

import android.content.DialogInterface;

import cn.garratec.dialog.QQDialog;

final class AuthDialogClickListener implements QQDialog.OnDialogClickListener {
    final AuthenticationFragment fragment;

    AuthDialogClickListener(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            this.fragment.takePhoto();
        } else if (i == 1) {
            this.fragment.pickImage();
        } else {
            dialogInterface.dismiss();
        }
    }
}
