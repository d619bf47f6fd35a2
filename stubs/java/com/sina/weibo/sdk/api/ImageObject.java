/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a shared image (JPEG, at most 2 MB).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    private static final int IMAGE_LIMIT = 2 * 1024 * 1024;

    public byte[] imageData;

    /** Stores the bitmap as JPEG (quality 85); a null bitmap leaves no image. */
    public final void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    final boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= IMAGE_LIMIT;
    }
}
