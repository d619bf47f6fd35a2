package cn.evladex.live.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.evladex.live.helper.EmptyPhotoCallback;

final class AuthCropCallback extends EmptyPhotoCallback {
    final AuthenticationFragment fragment;

    AuthCropCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public final void onPhotoReceived(Uri uri) {
        // android-crop has no withOutCrop: the picked photo is handed back as the crop result, uncropped.
        this.fragment.onActivityResult(1234, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri));
    }
}
