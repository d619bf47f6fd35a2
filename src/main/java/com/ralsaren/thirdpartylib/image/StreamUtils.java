/*
 * Drains an input stream into a byte array with a 1024-byte buffer. An IOException partway through
 * is logged and the bytes read before it are returned.
 */
package com.ralsaren.thirdpartylib.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * stream读取工具类
 */
public final class StreamUtils {

    public static byte[] readStream(InputStream inputStream) {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }
}
