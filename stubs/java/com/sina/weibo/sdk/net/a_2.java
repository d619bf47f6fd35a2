/*
 * Stand-in for the Weibo SDK: AsyncWeiboRunner (com.sina.weibo.sdk.net.a_2), its HTTP client.
 * It does the request for real on a background thread and answers on the main looper: the body
 * of a 2xx answer, otherwise a WeiboException with the status and body.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.c.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a_2 {
    private static final int TIMEOUT_MS = 20000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public a_2(Context context) {
        this.context = context;
    }

    public void a(final String url, final g params, final String method, final e listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(url, params, method);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(body);
                        }
                    });
                } catch (final c_2 e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(e);
                        }
                    });
                }
            }
        }, "AsyncWeiboRunner").start();
    }

    private static String request(String url, g params, String method) {
        String query = params == null ? "" : params.encode();
        boolean get = "GET".equalsIgnoreCase(method);
        HttpURLConnection connection = null;
        try {
            String target = get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method.toUpperCase());
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status < 200 || status >= 300) {
                throw new c_2("HTTP " + status + ": " + body);
            }
            return body;
        } catch (IOException e) {
            throw new c_2(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
