package cn.evladex.live.gift;

import b.h_2;

import cn.evladex.live.bean.Gift;

/**
 * GIF 礼物加载完成后，延时（GIF 时长 × 礼物总数）再回调 GiftSelectCallback。
 */
public final class GifReadyListener<T> implements com.bumptech.glide.g.d {

    Gift gift;

    GiftSelectCallback listener;

    public GifReadyListener(Gift gift, GiftSelectCallback listener) {
        this.gift = gift;
        this.listener = listener;
    }

    @Override
    public final boolean onException(Exception e, Object model, com.bumptech.glide.g.b.k target, boolean isFirstResource) {
        // The selection callback is reached only from onResourceReady, so a failed load never
        // reports the gift.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.g.b.k target, boolean isFromMemoryCache, boolean isFirstResource) {
        // resource must be the GIF drawable type, because GifFrameMapper casts it again to read
        // its frame delays.
        h_2.a((com.bumptech.glide.load.resource.a.b_2) resource)
                .b(new GifFrameMapper(this))
                .b(b.g.a_2.b())
                .a(b.a.b.a_2.a())
                .a(new GifRunningCallback(this));
        return false;
    }
}
