/*
 * A lazily created singleton that turns each upload into a cold Observable: nothing is sent until
 * subscription, and every subscription sends the file again.
 */
package cn.evladex.live.http;

import cn.garratec.base.mvp.RxFactory;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * Uploads files to the storage behind the API (POST api_base_url + "upload", multipart) and emits
 * the URL the server answers. Progress goes to the given subscriber as Integer percent.
 */
public final class UpyunUploader {

    private static UpyunUploader instance;

    private UpyunUploader() {
    }

    public static synchronized UpyunUploader getInstance() {
        if (instance == null) {
            instance = new UpyunUploader();
        }
        return instance;
    }

    /**
     * Uploads a user's image (avatar or cover) under the user's id.
     */
    public Observable<String> upload(File file, String userId, Subscriber<Integer> progress) {
        // userId becomes the upload's path field unchanged.
        return uploadFile(file, userId, progress);
    }

    /**
     * Uploads the file under path; progress may be null.
     */
    public Observable<String> uploadFile(File file, String path, Subscriber<Integer> progress) {
        // The shared schedulers move the blocking request off the main thread and deliver the URL
        // on it; progress is posted separately by the request body.
        return Observable.create(new UploadOnSubscribe(file, path, progress))
                .compose(RxFactory.<String>applySchedulers());
    }
}
