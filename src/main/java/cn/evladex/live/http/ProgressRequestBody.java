/*
 * Wraps another RequestBody, passing on its type and length, and sends its bytes through a
 * counting sink during writeTo. Each write adds to the byte count and converts it to a percent of
 * contentLength. A percent is posted to the main thread only when it differs from the last one
 * posted.
 */
package cn.evladex.live.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import rx.Subscriber;

/**
 * Writes the wrapped body and reports each new whole percent to the progress subscriber on the
 * main thread, while it is still subscribed.
 */
final class ProgressRequestBody extends RequestBody {
    final RequestBody body;
    final Subscriber<Integer> progress;
    final Handler handler = new Handler(Looper.getMainLooper());

    ProgressRequestBody(RequestBody body, Subscriber<Integer> progress) {
        this.body = body;
        this.progress = progress;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;
            int percent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Example: a total of 2000 with 500 bytes written gives 25. A total of 0 or -1
                // (length unknown) reports 100 at once. written*100 is a long, so large files do
                // not overflow before the division.
                int now = total > 0 ? (int) (written * 100 / total) : 100;
                if (now != percent) {
                    percent = now;
                    post(now);
                }
            }
        });
        body.writeTo(counting);
        // Flushing pushes the last buffered bytes through the counting write; without it the final
        // percent may never be reached.
        counting.flush();
    }

    private void post(final int percent) {
        // A null subscriber turns every progress report into a no-op, while the upload itself goes
        // on.
        if (progress == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread when the post executes, so a subscriber that
                // unsubscribed in the meantime gets nothing.
                if (!progress.isUnsubscribed()) {
                    progress.onNext(percent);
                }
            }
        });
    }
}
