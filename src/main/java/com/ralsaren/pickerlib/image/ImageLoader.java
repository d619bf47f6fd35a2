/*
 * Shares three static slots across the picker. A two-thread executor decodes sampled bitmaps, the
 * main-thread handler posts them to views, and the byte-limited cache serves repeats without
 * decoding. Any slot may be null; loads then skip caching or do nothing.
 */
package com.ralsaren.pickerlib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads image thumbnails off the main thread. PickerActivity sets up executor, handler and cache
 * when it starts and clears them when it ends; AlbumSelectListener replaces the executor to drop
 * the loads of the previous album.
 */
public final class ImageLoader {
    public static ExecutorService executor;
    public static Handler handler;
    public static BitmapCache cache;

    private ImageLoader() {
    }

    public static ExecutorService newExecutor() {
        // Two worker threads, so at most two files decode at once.
        return Executors.newFixedThreadPool(2);
    }

    /**
     * Shows the thumbnail of path in view, scaled down to about size pixels on its shorter side.
     * The view's tag holds the path it waits for, so a recycled view ignores an older load.
     */
    static void load(final String path, final ImageView view, final int size) {
        view.setTag(path);
        Bitmap cached = cache == null ? null : cache.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // Clearing first keeps a recycled view from showing its previous image while this one
        // loads.
        view.setImageDrawable(null);
        // The static fields are copied once, so a field cleared meanwhile cannot turn null between
        // the check and the use.
        final ExecutorService loader = executor;
        final Handler main = handler;
        if (loader == null || main == null) {
            return;
        }
        try {
            loader.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path, size);
                    if (bitmap == null) {
                        return;
                    }
                    BitmapCache bitmaps = cache;
                    if (bitmaps != null) {
                        bitmaps.put(path, bitmap);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (path.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        } catch (RejectedExecutionException e) {
            // the picker is closing or the album changed; this load is no longer wanted
        }
    }

    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass reads width and height without allocating pixels. An unreadable file
        // leaves them at -1, the loop does not run, and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int shorter = Math.min(options.outWidth, options.outHeight);
        // Doubles the sample while the shorter side stays at least size. With shorter 1000 and
        // size 200 it goes to 2, then 4, and stops before 8 because 1000/8 is 125, so the result
        // is 250 pixels.
        while (size > 0 && shorter / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
