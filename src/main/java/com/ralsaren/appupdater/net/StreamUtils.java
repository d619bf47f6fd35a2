package com.ralsaren.appupdater.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流的IO操作工具类
 */
public final class StreamUtils {

    /**
     * Copies input to target and closes both streams; on an IO error the partial file is deleted
     * and the error thrown to the caller.
     */
    public static void saveToFile(InputStream input, File target) throws IOException {
        byte[] buffer = new byte[1024];
        int count = 0;
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(target);
            // Copies up to 1024 bytes per pass until read returns -1.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } catch (IOException ex) {
            target.delete();
            throw ex;
        } finally {
            try {
                input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (null != output) {
                try {
                    output.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
