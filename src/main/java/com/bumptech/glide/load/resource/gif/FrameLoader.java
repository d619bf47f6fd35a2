/*
 * Plays a GIF by loading its frames one at a time through a Glide request whose model is the
 * decoder itself, and switching them on the main thread when each frame is due. loadNextFrame()
 * advances the decoder and starts a Glide load into a DelayTarget. When the bitmap arrives, the
 * target posts a message timed for that frame, and the handler makes it current, reports its
 * index, releases the previous frame and starts the next load. The chain runs while isRunning is
 * true and loadNextFrame() is called; clear() stops it and releases the frame on screen.
 */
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
final class FrameLoader {
    /**
     * Receives the index of each frame once it becomes the displayed frame.
     */
    final FrameCallback callback;
    /**
     * Bound to the main looper, so frames are shown and released on the main thread whatever
     * thread loads them.
     */
    final Handler handler;
    /**
     * The same decoder is the model of every frame request, so advancing it here selects which
     * frame the next load decodes.
     */
    private final com.bumptech.glide.gifdecoder.GifDecoder gifDecoder;
    /**
     * Built once; each load sets a new signature on this same builder before into().
     */
    GenericRequestBuilder<com.bumptech.glide.gifdecoder.GifDecoder, com.bumptech.glide.gifdecoder.GifDecoder, Bitmap, Bitmap> requestBuilder;
    /**
     * The frame currently shown. When it is replaced, the old one is released through a message-2
     * post.
     */
    DelayTarget current;
    /**
     * loadNextFrame() starts a load only while this is true. clear() resets it to false.
     */
    boolean isRunning = false;
    /**
     * True while a frame load is in flight, so at most one runs at a time. The handler clears it
     * after showing a frame.
     */
    boolean isLoadPending = false;
    /**
     * Set by clear(). From then on, frames that arrive are released instead of shown.
     */
    boolean isCleared;

    public interface FrameCallback {
        void onFrameReady(int index);
    }

    private FrameLoader(FrameCallback callback, com.bumptech.glide.gifdecoder.GifDecoder gifDecoder, GenericRequestBuilder<
        com.bumptech.glide.gifdecoder.GifDecoder,
        com.bumptech.glide.gifdecoder.GifDecoder,
        Bitmap, Bitmap> requestBuilder) {
        // The callback runs on the main thread, which keeps the current, isLoadPending and
        // isCleared updates to a single thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback());
        this.callback = callback;
        this.gifDecoder = gifDecoder;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }

    public FrameLoader(Context context, FrameCallback callback,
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
        // Decodes a frame bitmap from the decoder, taking bitmaps from Glide's shared pool.
        GifFrameResourceDecoder frameLoader = new GifFrameResourceDecoder(bitmapPool);
        // Hands the decoder itself back as data, so a frame request opens no stream.
        FrameModelLoader frameModelLoader = new FrameModelLoader();

        // NullEncoder writes nothing, so the decoder source is never persisted.
        com.bumptech.glide.load.Encoder transformation =
            com.bumptech.glide.load.resource.NullEncoder.get();

        // Glide RequestManager
        com.bumptech.glide.RequestManager requestManager = Glide.with(context);

        // 以下语句, 建造出 gif 解码器 -> bitmap 的请求体
        com.bumptech.glide.RequestManager.GenericModelRequest initialRequest =
            requestManager.using(frameModelLoader, com.bumptech.glide.gifdecoder.GifDecoder.class);
        // The decoder is both the request's model and, through the model loader, its data.
        com.bumptech.glide.RequestManager.GenericModelRequest.GenericTypeRequest loadRequest = initialRequest.load(gifDecoder);
        // as() loads the model given to load() into the new builder
        GenericTranscodeRequest requestBuilder = loadRequest.as(Bitmap.class);

        // Skipping the memory and disk caches makes every load decode again; override fixes each
        // bitmap at width x height.
        return requestBuilder
             .sourceEncoder(transformation)
             .decoder(frameLoader)
             .skipMemoryCache(true)
             .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
             .override(width, height);
    }

    /** 置空 frame. */
    public final void clear() {
        // Order matters. Clearing isRunning stops new loads, and setting isCleared makes frames
        // still in flight get released when they arrive.
        this.isRunning = false;
        if (this.current != null) {
            // Releases the shown frame's request and its bitmap back to Glide.
            Glide.clear(this.current);
            this.current = null;
        }
        this.isCleared = true;
    }

    /**
     * Loads the next frame only when running and none is pending. The handler clears
     * isLoadPending and calls this again, which chains the frames one after another.
     */
    final void loadNextFrame() {
        if (isRunning && !isLoadPending) {
            // Set first, so a further call before this frame is shown returns without loading.
            isLoadPending = true;
            // The index and delay below are read after this call, so they reflect the decoder
            // state that follows it.
            gifDecoder.advance();
            // Taken right after advance(), so the time the load takes counts toward the frame's
            // delay; a load slower than the delay makes the frame show as soon as it arrives.
            long now = SystemClock.uptimeMillis();
            com.bumptech.glide.gifdecoder.GifDecoder decoder = gifDecoder;
            // Delay is -1 when the frame count is 0 or the frame index is negative. With uptime 10000 and delay 100
            // the target is 10100. With -1 it is 9999, already past, so the message is delivered
            // as soon as possible.
            int delay = (decoder.getFrameCount() > 0 && decoder.getCurrentFrameIndex() >= 0)
                ? decoder.getDelay(decoder.getCurrentFrameIndex()) : -1;
            // 计算下一帧的播放时间
            long targetTime = now + delay;
            // 播放动画 bitmap 接受器
            DelayTarget animationFrame = new DelayTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
            // glide 随机置入一个变量值...
            requestBuilder.signature(new FrameSignature()).into(animationFrame);
        }
    }

    /**
     * Equality rests only on the random UUID.
     */
    static final class FrameSignature implements com.bumptech.glide.load.Key {
        private final UUID uuid;

        public FrameSignature() {
            // A new UUID for each load makes every frame request distinct, even though the model
            // is always the same decoder.
            this(UUID.randomUUID());
        }

        private FrameSignature(UUID uuid) {
            this.uuid = uuid;
        }

        @Override public final boolean equals(Object o) {
            // Two signatures are equal only if they hold the same UUID, and since each one is
            // random, in practice a signature equals only itself.
            return o instanceof FrameSignature && ((FrameSignature) o).uuid.equals(uuid);
        }

        @Override public final int hashCode() {
            return uuid.hashCode();
        }

        @Override
        public final void updateDiskCacheKey(MessageDigest messageDigest)
                throws UnsupportedEncodingException {
            // Any digest update throws UnsupportedOperationException.
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    private final class FrameLoaderCallback implements Handler.Callback {
        private FrameLoaderCallback(){}

        @Override
        public final boolean handleMessage(Message msg) {
            // 播放 anim bitmap frame
            if (msg.what == 1) {
                // obj is the target posted by onResourceReady, already holding its bitmap.
                DelayTarget animationFrame = (DelayTarget) msg.obj;
                // After clear(), frames that were still loading are released without being shown.
                if (isCleared) {
                    // 已停止, 直接置空新到的 frame
                    handler.obtainMessage(2, animationFrame).sendToTarget();
                } else {
                    // From here current owns the shown bitmap; the old frame's bitmap stays valid
                    // until its message 2 runs.
                    DelayTarget oldFrame = current;
                    current = animationFrame;
                    // The callback sees the new index before the old frame is released. That
                    // release is posted, so it runs after this message returns.
                    callback.onFrameReady(animationFrame.index);
                    // The first frame has no earlier frame to release.
                    if (oldFrame != null) {
                        handler.obtainMessage(2, oldFrame).sendToTarget();
                    }
                    // Must be cleared before loadNextFrame(), or it returns without loading.
                    isLoadPending = false;
                    loadNextFrame();
                }
                return true;
            // 置空接收到的 frame bitmap
            } else if (msg.what == 2) {
                // Handles both frames that were replaced and frames that arrived after clear().
                Glide.clear((DelayTarget) msg.obj);
            }
            // Unknown what codes are reported as unhandled.
            return false;
        }
    }

    /**
     * 接受一帧待播放的 bitmap.
     *
     */
    static final class DelayTarget extends com.bumptech.glide.request.target.SimpleTarget {
        /**
         * The loader's main-thread handler, which receives this target as obj of message 1.
         */
        private final Handler handler;
        final int index;
        /**
         * Holds the loaded bitmap from onResourceReady until Glide.clear releases this target.
         */
        Bitmap resource;
        /**
         * Uptime in ms at which the frame message is delivered.
         */
        private final long targetTime;

        /**
         * 接受一张待渲染 bitmap
         *
         */
        @Override
        public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
            // Stored before posting so the handler reads a set bitmap.
            this.resource = (Bitmap) resource;
            // Message 1 with this target as obj, handled by FrameLoaderCallback.
            Message msg = handler.obtainMessage(1, this);
            // sendMessageAtTime uses the uptimeMillis clock, matching the base used in loadNextFrame().
            handler.sendMessageAtTime(msg, targetTime);
        }

        /**
         * index is read after advance(), so it names the frame this target receives.
         */
        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }
    }
}
