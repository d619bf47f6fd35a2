package com.bumptech.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GenericTranscodeRequest;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 加载 gif 动画帧, 并在主线程按时切换.
 */
final class f {
    /**
     * Receives the index of each frame once it becomes the displayed frame.
     */
    final b_2 a;
    /**
     * Bound to the main looper, so frames are shown and released on the main thread whatever
     * thread loads them.
     */
    final Handler b;
    private final com.bumptech.glide.gifdecoder.GifDecoder h;
    GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> e;
    /**
     * The frame currently shown. When it is replaced, the old one is released through a message-2
     * post.
     */
    a_2 f;
    /**
     * b() starts a load only while this is true. a() resets it to false.
     */
    boolean c = false;
    /**
     * True while a frame load is in flight, so at most one runs at a time. The handler clears it
     * after showing a frame.
     */
    boolean d = false;
    /**
     * Set by a(). From then on, frames that arrive are released instead of shown.
     */
    boolean g;

    public interface b_2 {
        void b(int index);
    }

    private f(b_2 callback, com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, GenericRequestBuilder<
        com.bumptech.glide.gifdecoder.GifDecoder,
        com.bumptech.glide.gifdecoder.GifDecoder,
        Bitmap, Bitmap> requestBuilder) {
        // The callback runs on the main thread, which keeps the f, d and g updates to a single
        // thread.
        Handler handler = new Handler(Looper.getMainLooper(), new c_2());
        this.a = callback;
        this.h = gifDecoder;
        this.b = handler;
        this.e = requestBuilder;
    }

    public f(Context context, b_2 callback,
        com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, int width, int height) {
        // 默认初始化 glide 加载 GifData
        this(callback, gifDecoder, createBuilder(context, gifDecoder, width, height));
    }

    /**
     * 默认初始化 glide 加载 GifData
     *
     * 含有 bitmap 池, 编码、解码...
     *
     */
    private static GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap>
     createBuilder(Context context, com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, int width, int height) {
        // Bitmap 池
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        GifFrameResourceDecoder frameLoader = new GifFrameResourceDecoder(bitmapPool);
        // Hands the decoder itself back as data, so a frame request opens no stream.
        g frameModelLoader = new g();

        com.bumptech.glide.load.Encoder transformation =
            com.bumptech.glide.load.resource.NullEncoder.get();

        // Glide RequestManager
        com.bumptech.glide.RequestManager requestManager = Glide.with(context);

        // 以下语句, 建造出 gif 解码器 -> bitmap 的请求体
        com.bumptech.glide.RequestManager.GenericModelRequest initialRequest =
            requestManager.using(frameModelLoader, com.bumptech.glide.gifdecoder.GifDecoder.class);
        com.bumptech.glide.RequestManager.GenericModelRequest.GenericTypeRequest loadRequest = initialRequest.load(gifDecoder);
        // as() loads the model given to load() into the new builder
        GenericTranscodeRequest requestBuilder = loadRequest.as(Bitmap.class);

        return requestBuilder
             .sourceEncoder(transformation)
             .decoder(frameLoader)
             .skipMemoryCache(true)
             .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
             .override(width, height);
    }

    /** 置空 frame. */
    public final void a() {
        // Order matters. Clearing c stops new loads, and setting g makes frames still in flight
        // get released when they arrive.
        this.c = false;
        if (this.f != null) {
            Glide.clear(this.f);
            this.f = null;
        }
        this.g = true;
    }

    /**
     * Loads the next frame only when running and none is pending. The handler clears d and calls
     * this again, which chains the frames one after another.
     */
    final void b() {
        if (c && !d) {
            d = true;
            // The index and delay below are read after this call, so they reflect the decoder
            // state that follows it.
            h.advance();
            long targetTime = SystemClock.uptimeMillis();
            com.bumptech.glide.gifdecoder.GifDecoder decoder = h;
            // Delay is -1 when the frame count is 0 or the frame index is negative. With uptime 10000 and delay 100
            // the target is 10100. With -1 it is 9999, already past, so the message is delivered
            // as soon as possible.
            int i = (decoder.getFrameCount() > 0 && decoder.getCurrentFrameIndex() >= 0)
                ? decoder.getDelay(decoder.getCurrentFrameIndex()) : -1;
            // 计算下一帧的播放时间
            long targetTime2 = targetTime + i;
            // 播放动画 bitmap 接受器
            a_2 animationFrame = new a_2(b, h.getCurrentFrameIndex(), targetTime2);
            // glide 随机置入一个变量值...
            e.signature(new f.d()).into(animationFrame);
        }
    }

    /**
     * Equality rests only on the random UUID.
     */
    static final class d implements com.bumptech.glide.load.Key {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        private d(UUID uuid) {
            this.a = uuid;
        }

        @Override public final boolean equals(Object o) {
            return o instanceof f.d && ((f.d) o).a.equals(a);
        }

        @Override public final int hashCode() {
            return a.hashCode();
        }

        @Override
        public final void updateDiskCacheKey(MessageDigest messageDigest)
                throws UnsupportedEncodingException {
            // Any digest update throws UnsupportedOperationException.
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    private final class c_2 implements Handler.Callback {
        private c_2(){}

        @Override
        public final boolean handleMessage(Message msg) {
            // 播放 anim bitmap frame
            if (msg.what == 1) {
                a_2 animationFrame = (a_2) msg.obj;
                // After a(), frames that were still loading are released without being shown.
                if (f.this.g) {
                    // 已停止, 直接置空新到的 frame
                    b.obtainMessage(2, animationFrame).sendToTarget();
                } else {
                    a_2 oldFrame = f.this.f;
                    f.this.f = animationFrame;
                    // The callback sees the new index before the old frame is released. That
                    // release is posted, so it runs after this message returns.
                    f.this.a.b(animationFrame.a);
                    if (oldFrame != null) {
                        b.obtainMessage(2, oldFrame).sendToTarget();
                    }
                    // Must be cleared before b(), or b() returns without loading.
                    f.this.d = false;
                    f.this.b();
                }
                return true;
            // 置空接收到的 frame bitmap
            } else if (msg.what == 2) {
                Glide.clear((a_2) msg.obj);
            }
            // Unknown what codes are reported as unhandled.
            return false;
        }
    }

    /**
     * 接受一帧待播放的 bitmap.
     *
     */
    static final class a_2 extends com.bumptech.glide.request.target.SimpleTarget {
        private final Handler c;
        final int a;
        Bitmap b;
        /**
         * Uptime in ms at which the frame message is delivered.
         */
        private final long d;

        /**
         * 接受一张待渲染 bitmap
         *
         */
        @Override
        public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
            // Stored before posting so the handler reads a set bitmap.
            b = (Bitmap) resource;
            Message msg = c.obtainMessage(1, this);
            // sendMessageAtTime uses the uptimeMillis clock, matching the base used in f.b().
            c.sendMessageAtTime(msg, d);
        }

        public a_2(Handler handler, int index, long targetTime) {
            c = handler;
            a = index;
            d = targetTime;
        }
    }
}
