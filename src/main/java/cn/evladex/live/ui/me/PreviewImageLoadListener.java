package cn.evladex.live.ui.me;

import android.view.View;

import cn.garratec.base.imageloader.AbsImageLoader;

/**
 * Hides the progress bar once the image loads. The value 8 is View.GONE. Only success is handled.
 */
final class PreviewImageLoadListener implements AbsImageLoader.ImageLoadingListener {
    final PhotosPreviewActivity activity;

    PreviewImageLoadListener(PhotosPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String url, View view) {
        this.activity.pb_probar.setVisibility(8);
    }
}
