/*
 * Fetches picture bytes on a background thread for the url given as the first execute parameter.
 * It then decodes, shrinks and re-encodes them as jpeg, again and again, until they are no more
 * than 32768 bytes. The decoded Bitmap is handed to the callback on the main thread through
 * onPostExecute; it is null when no bytes could be obtained or a pass failed.
 */
package com.ralsaren.thirdpartylib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.ralsaren.thirdpartylib.activity.Callback;

/**
 * 图片下载任务，把图片反复缩小并压缩为jpeg，
 * 直到不超过32768字节后回调。
 */
final class BitmapLoadTask extends AsyncTask {
    /**
     * May be null, in which case the result is dropped.
     */
    final Callback callback;

    BitmapLoadTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Null for a url that starts with neither http nor file, or when opening the connection or
        // reading the file throws.
        byte[] bytes = BitmapLoader.downloadBytes(((String[]) params)[0]);
        if (bytes == null) {
            return null;
        }
        while (true) {
            if (bytes != null) {
                // A size of exactly 32768 bytes already passes and is decoded as it is.
                if (bytes.length > 32768L) {
                    double thumbReferSize = 32768L;
                    Bitmap tempBmp;
                    if (bytes == null) {
                        tempBmp = null;
                    } else {
                        tempBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                    // 按字节数比例的平方根缩小宽高
                    double ratio = ((double) bytes.length) / thumbReferSize;
                    // Example: 131072 bytes gives ratio = 4, so a 1000x800 bitmap becomes 500x400,
                    // about a quarter of the pixels and roughly a quarter of the bytes.
                    double scaledWidth = tempBmp == null ? 0.0D : (double) tempBmp.getWidth() / Math.sqrt(ratio);
                    double scaledHeight = tempBmp == null ? 0.0D : (double) tempBmp.getHeight() / Math.sqrt(ratio);
                    // Undecodable bytes, a recycled bitmap or a zero scaled size leave tempBmp
                    // null, so toJpegBytes gives null and the next pass returns null.
                    if (tempBmp == null) {
                        tempBmp = null;
                    } else {
                        if (tempBmp.isRecycled()) {
                            tempBmp = null;
                        } else if (scaledWidth <= 0.0D) {
                            tempBmp = null;
                        } else if (scaledHeight <= 0.0D) {
                            tempBmp = null;
                        } else {
                            float w = (float) tempBmp.getWidth();
                            float h = (float) tempBmp.getHeight();
                            Matrix matrix = new Matrix();
                            // Both factors equal 1 / sqrt(ratio), so the aspect ratio is kept.
                            matrix.postScale((float) scaledWidth / w, (float) scaledHeight / h);
                            tempBmp = Bitmap.createBitmap(tempBmp, 0, 0,
                                    (int) w, (int) h, matrix, true);
                        }
                    }
                    // Re-encoded at quality 80; the loop then checks the new size.
                    bytes = BitmapUtils.toJpegBytes(tempBmp);
                    continue;
                } else {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } else {
                return null;
            }
        }
    }

    @Override
    protected final void onPostExecute(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (callback != null) {
            callback.onResult(bitmap);
        }
    }

}
