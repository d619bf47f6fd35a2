/*
 * Glide listener that starts the delayed selection chain once a resource is ready: frame counting
 * runs on an IO thread, the wait on the computation scheduler, and GifRunningCallback on the main
 * thread.
 */
package cn.evladex.live.gift;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cn.evladex.live.bean.Gift;

/**
 * GIF 礼物加载完成后，延时（GIF 时长 × 礼物总数）再回调 GiftSelectCallback。
 */
public final class GifReadyListener<T> implements com.bumptech.glide.request.RequestListener {

    Gift gift;

    GiftSelectCallback listener;

    public GifReadyListener(Gift gift, GiftSelectCallback listener) {
        this.gift = gift;
        this.listener = listener;
    }

    @Override
    public final boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // False leaves failure handling to Glide; no callback fires for a failed load.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        Observable.just((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource)
                .flatMap(new GifFrameMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GifRunningCallback(this));
        // False also lets Glide put the resource on its target, so the GIF shows during the wait.
        return false;
    }
}
