/*
 * Implements the image loader with Glide. Each method builds a request from the view's context,
 * adds the placeholder as both the loading and the error image when one is given, and then picks a
 * target. Avatars get a circle-crop transform, and plain loads may carry a SuccessListener that
 * reports only successes. Background loads go to a BackgroundTarget, which writes drawables to the
 * view's background instead of its image.
 */
package cn.garratec.base.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import cn.garratec.helper.CropCircleTransformation;

/**
 * The Glide 3 implementation of {@link AbsImageLoader}.
 */
class GlideImageLoader extends AbsImageLoader {

    @Override
    public void loadAvator(String url, int placeholderResId, ImageView view) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url)
                .bitmapTransform(new CropCircleTransformation(view.getContext()));
        // A zero placeholder skips both calls, so neither a loading nor an error drawable is set.
        if (placeholderResId != 0) {
            // The return values are discarded. Glide 3 builders change themselves and return this,
            // so the request keeps these settings.
            request.placeholder(placeholderResId).error(placeholderResId);
        }
        request.into(view);
    }

    @Override
    public void load(String url, int placeholderResId, ImageView view, ImageLoadingListener listener) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId).error(placeholderResId);
        }
        if (listener != null) {
            request.listener(new SuccessListener(listener, view));
        }
        request.into(view);
    }

    @Override
    public void loadBg(String url, int placeholderResId, ImageView view) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId).error(placeholderResId);
        }
        // A custom target in place of into(view) sends the drawable to the background and leaves
        // the image content alone.
        request.into(new BackgroundTarget(view));
    }

    /**
     * Tells the loading listener once the image is ready; Glide still shows it.
     */
    private static final class SuccessListener implements RequestListener<String, GlideDrawable> {
        private final ImageLoadingListener listener;
        private final ImageView view;

        SuccessListener(ImageLoadingListener listener, ImageView view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            // Returning false leaves failure handling to Glide, which then shows the error
            // drawable. The listener hears nothing on failure.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            // model is the URL string the request was built with, so the callback gets the same
            // URL the caller passed.
            listener.onSuccess(model, view);
            return false;
        }
    }

    /**
     * Puts the placeholder and then the image on the view's background.
     */
    private static final class BackgroundTarget extends ViewTarget<ImageView, GlideDrawable> {

        BackgroundTarget(ImageView view) {
            super(view);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // The placeholder is null when none was set, and a null background removes the current
            // one.
            view.setBackgroundDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // When a placeholder was given, the error drawable is that same resource.
            view.setBackgroundDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            // The glideAnimation argument is not used, so no transition runs when the image
            // arrives.
            view.setBackgroundDrawable(resource);
            // Gifs animate only while started.
            resource.setLoopCount(GlideDrawable.LOOP_FOREVER);
            resource.start();
        }
    }
}
