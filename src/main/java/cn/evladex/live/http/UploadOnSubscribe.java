/*
 * Runs a blocking upload on each subscription. It builds a form holding the path and a
 * progress-reporting file part, and posts it through the shared client to the base URL plus
 * "upload". It then parses the JSON answer as a Result of String, emits its data once and
 * completes. Every failure, from the network to a non-zero code, reaches onError instead.
 */
package cn.evladex.live.http;

import cn.evladex.live.http.base.Result;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends one multipart upload (fields "path" and "file") and emits the URL in the answer's data.
 */
final class UploadOnSubscribe implements Observable.OnSubscribe<String> {
    final File file;
    final String path;
    final Subscriber<Integer> progress;

    UploadOnSubscribe(File file, String path, Subscriber<Integer> progress) {
        this.file = file;
        this.path = path;
        this.progress = progress;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        RequestBody fileBody = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("application/octet-stream"), file), progress);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", path)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(APIModel.getBaseUrl() + "upload")
                .post(body)
                .build();
        try {
            // execute blocks the subscribing thread, so the Observable has to be subscribed off
            // the main thread, as UpyunUploader arranges.
            Response response = APIModel.getClient().newCall(request).execute();
            try {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an IOException before the body is read.
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                Result<String> result = new Gson().fromJson(response.body().string(),
                        new TypeToken<Result<String>>() { }.getType());
                if (!result.isOk()) {
                    // The ApiException keeps the server's code and message, and the catch below
                    // passes it to onError.
                    throw new ApiException(result.result.code, result.result.message);
                }
                subscriber.onNext(result.getData());
                subscriber.onCompleted();
            } finally {
                // Closing in finally releases the connection on every path, including the
                // exceptions thrown above.
                response.close();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
