package cn.evladex.live.ui.me;

import android.net.Uri;

import cn.evladex.live.helper.CropHelper;
import cn.evladex.live.helper.EmptyPhotoCallback;

final class AuthCropCallback extends EmptyPhotoCallback {
    final AuthenticationFragment fragment;

    AuthCropCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public final void onPhotoReceived(Uri uri) {
        CropHelper.create(uri, this.fragment.getActivity()).crop.start(this.fragment.getActivity(), this.fragment, 1234);
    }
}
