/*
 * Reads a whole file into a byte array through a 1024-byte buffer. It returns null when opening or
 * reading throws, and it closes the stream whenever it was opened.
 */
package com.ralsaren.thirdpartylib.image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件实用工具类
 */
public final class FileUtils {

    public static byte[] readFile(File file) {
        FileInputStream fis = null;
        byte[] bytes = null;
        try {
            byte[] buffer = new byte[1024];
            fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            // Only len bytes are copied, since the last read may fill the buffer only partly.
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            bytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fis stays null if the constructor threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
}
