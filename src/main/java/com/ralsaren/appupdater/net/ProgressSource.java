/*
 * Counts the bytes that pass through a wrapped Okio source. On every read it reports the running
 * total to the owning ProgressResponseBody's listener, including the final read that returns -1
 * and marks completion.
 */
package com.ralsaren.appupdater.net;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

final class ProgressSource extends ForwardingSource {
    long totalBytesRead = 0L;
    final DownloadProgress.ProgressResponseBody responseBody;

    ProgressSource(final DownloadProgress.ProgressResponseBody responseBody, Source source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // End of stream returns -1, which adds nothing to the total.
        totalBytesRead += (bytesRead != -1 ? bytesRead : 0);
        responseBody.listener.onProgress(totalBytesRead, this.responseBody.responseBody.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
