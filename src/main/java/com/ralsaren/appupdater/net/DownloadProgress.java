/*
 * Wraps an OkHttp response body so that reading it reports progress. ProgressResponseBody passes
 * the content type and length through from the wrapped body. Its source is built lazily once as a
 * ProgressSource over the wrapped source and buffered by Okio. Each read then calls the
 * ProgressListener with the bytes read so far, the full length, and whether the end was reached.
 */
package com.ralsaren.appupdater.net;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 用来看下载的进度
 */
public final class DownloadProgress {

    public interface ProgressListener {
        /**
         * totalLength is the wrapped body's contentLength, which OkHttp gives as -1 when unknown.
         */
        void onProgress(long totalBytes, long totalLength, boolean done);
    }

    static final class ProgressResponseBody extends ResponseBody {

        final ResponseBody responseBody;
        final ProgressListener listener;
        private BufferedSource source;

        public ProgressResponseBody(final ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public final MediaType contentType() {
            return this.responseBody.contentType();
        }

        @Override
        public final long contentLength() {
            return this.responseBody.contentLength();
        }

        @Override
        public final BufferedSource source() {
            if (null == this.source) {
                BufferedSource bufferedSource = this.responseBody.source();
                ProgressSource progressSource = new ProgressSource(this, bufferedSource);
                this.source = Okio.buffer(progressSource);
            }
            this.source.buffer().flush();
            return this.source;
        }


    }
}
