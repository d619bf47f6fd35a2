/*
 * Handles a click in the avatar dialog. Choice 0 takes a photo and choice 1 picks an image, and
 * both hand the result to AvatorCropListener for cropping. Every choice, including any other
 * index, then dismisses the dialog.
 */
package cn.evladex.live.ui.fragment;

import android.content.DialogInterface;

import cn.evladex.live.helper.PhotoPicker;
import cn.garratec.dialog.QQDialog;

class AvatorDialogListener implements QQDialog.OnDialogClickListener {
  final MeFragment fragment;

  AvatorDialogListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (which == 0 || which == 1) {
      PhotoPicker helper = PhotoPicker.with(fragment.getActivity()).setCallback(new AvatorCropListener(this));
      if (which == 0) {
        helper.takePhoto();
      } else {
        helper.pickImage();
      }
    }
    dialog.dismiss();
  }
}
