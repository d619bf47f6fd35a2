/*
 * Abstract image-loading API. Callers pass a URL, a placeholder resource and a target view, and
 * ImageLoaderFactory supplies the implementation.
 */
package cn.garratec.base.imageloader;

import android.view.View;
import android.widget.ImageView;

/**
 * Loads images from URLs into views. A placeholder of 0 means none.
 */
public abstract class AbsImageLoader {

    /**
     * Loads an avatar, cropped to a circle.
     */
    public abstract void loadAvator(String url, int placeholderResId, ImageView view);

    /**
     * Loads an image into view; listener (may be null) hears when it is shown.
     */
    public abstract void load(String url, int placeholderResId, ImageView view, ImageLoadingListener listener);

    /**
     * Loads an image as the view's background.
     */
    public abstract void loadBg(String url, int placeholderResId, ImageView view);

    /**
     * Callback for a finished load. It gets the requested URL and the target view.
     */
    public interface ImageLoadingListener {
        void onSuccess(String url, View view);
    }
}
