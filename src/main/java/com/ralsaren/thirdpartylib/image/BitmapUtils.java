/*
 * Encodes a Bitmap into an in-memory JPEG byte array at quality 80 and returns null for a null
 * bitmap.
 */
package com.ralsaren.thirdpartylib.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片转换实用工具类
 */
public final class BitmapUtils {

    /**
     * 把bitmap压缩为质量80的jpeg字节数组
     * @return a jpeg-compressed byte array, or null if bitmap is null
     */
    static byte[] toJpegBytes(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap == null) {
            bytes = null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Compression writes straight into the memory buffer, so the array is read only
                // afterwards; closing a ByteArrayOutputStream has no effect on the bytes already
                // taken.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                bytes = baos.toByteArray();
            } finally {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
}
