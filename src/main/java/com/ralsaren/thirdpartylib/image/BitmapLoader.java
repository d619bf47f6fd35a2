package com.ralsaren.thirdpartylib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralsaren.thirdpartylib.ApiSettings;
import com.ralsaren.thirdpartylib.activity.Callback;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * 图片下载载入类
 */
public final class BitmapLoader {

    /**
     * 通过AsyncTask去下载指定url的图片
     * @param context 用来读取默认图片地址（设置share_image_url）
     * @param url url地址，支持http和file
     * @param callback callback回调，处理成功的图片
     */
    public static AsyncTask loadBitmap(Context context, String url, Callback<Bitmap> callback) {
        // A null or empty url falls back to the default picture that the share_image_url setting
        // names.
        if (TextUtils.isEmpty(url)) {
            url = ApiSettings.url(context, "share_image_url", "");
        }
        // Runs the download on AsyncTask's executor; the callback then gets the result on the main
        // thread through onPostExecute.
        return new BitmapLoadTask(callback).execute(new String[]{url});
    }

    static byte[] downloadBytes(String url) {
        byte[] bytes = null;
        // Only "http" and "file" prefixes are read, and "http" also covers https; any other scheme
        // returns null.
        if (url.startsWith("http")) {
            try {
                HttpURLConnection connection = (HttpURLConnection)
                        new URL(url).openConnection();
                connection.setRequestMethod("GET");
                bytes = StreamUtils.readStream(connection.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("file")) {
            try {
                bytes = FileUtils.readFile(new File(URI.create(url)));
            } catch (IllegalArgumentException e) {
                // Not a valid file URI: no picture, as for a failed download.
                e.printStackTrace();
            }
        }
        return bytes;
    }
}
