/*
 * Turns a photo received from the picker into a crop request with a 2:1 aspect ratio. The crop is
 * started on behalf of the dialog listener's fragment with request code 1234.
 */
package cn.evladex.live.ui.fragment;

import android.net.Uri;

import cn.evladex.live.helper.CropHelper;
import cn.evladex.live.helper.EmptyPhotoCallback;

class AvatorCropListener extends EmptyPhotoCallback {
  private AvatorDialogListener listener;

  AvatorCropListener(AvatorDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void onPhotoReceived(Uri photoUri) {
    // The fragment is read from the dialog listener when the photo arrives rather than when this
    // callback was built.
    CropHelper
        .create(photoUri, listener.fragment.getActivity())
        .crop
        .withAspect(2, 1)
        .start(listener.fragment.getActivity(), listener.fragment, 1234);
  }
}
