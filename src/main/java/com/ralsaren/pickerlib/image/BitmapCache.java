/*
 * LruCache of decoded bitmaps keyed by path and weighted by getByteCount, so maxBytes caps the
 * total bytes and the least recently used entries are evicted first.
 */
package com.ralsaren.pickerlib.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnails by file path, limited by their size in bytes.
 */
public final class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
