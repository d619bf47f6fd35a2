package cn.evladex.live.ui.me;

import android.view.View;

import cn.garratec.base.imageloader.AbsImageLoader;

/**
 * Hides the progress bar once the image loads. Only success is handled.
 */
final class PreviewImageLoadListener implements AbsImageLoader.ImageLoadingListener {
    final PhotosPreviewActivity activity;

    PreviewImageLoadListener(PhotosPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String url, View view) {
        this.activity.pb_probar.setVisibility(View.GONE);
    }
}
