/*
 * OkHttp interceptor that lets each request proceed, then rebuilds the response with its body
 * wrapped in DownloadProgress.ProgressResponseBody, so the shared listener hears progress as the
 * body is read.
 */
package com.ralsaren.appupdater.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that wraps each response body, so reading it reports the download progress
 * to the listener.
 */
public final class ProgressInterceptor implements Interceptor {
    private final DownloadProgress.ProgressListener listener;

    public ProgressInterceptor(DownloadProgress.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // newBuilder keeps the status and headers; only the body is swapped.
        return response.newBuilder()
                .body(new DownloadProgress.ProgressResponseBody(response.body(), listener))
                .build();
    }
}
