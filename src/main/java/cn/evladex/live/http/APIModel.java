/*
 * A subclass names its Retrofit interface in getServiceClass, and getService builds that interface
 * lazily from one shared Retrofit, which wraps one shared OkHttpClient. Both statics are created
 * on first use under the class lock, and getBaseUrl reads the resource again on every call.
 */
package cn.evladex.live.http;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.R;
import cn.evladex.live.http.converter.GsonConverterFactory;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.RxFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * Base of the HTTP models: one Retrofit for the whole app, on the base URL of the string resource
 * api_base_url, with the session token sent in every request by TokenInterceptor.
 */
public abstract class APIModel<T> implements BaseModel {

    private static OkHttpClient client;

    private static Retrofit retrofit;

    /**
     * Held per model instance and created on the first getService call, so each model builds its
     * proxy once.
     */
    private T service;

    /**
     * The Retrofit interface this model calls.
     */
    protected abstract Class<T> getServiceClass();

    public T getService() {
        if (service == null) {
            service = getRetrofit().create(getServiceClass());
        }
        return service;
    }

    /**
     * Another name for getService.
     */
    public T getApi() {
        return getService();
    }

    /**
     * Runs the request off the main thread and delivers on the main thread.
     */
    public static <E> Observable<E> applySchedulers(Observable<E> observable) {
        return observable.compose(RxFactory.<E>applySchedulers());
    }

    /**
     * schedule, wrap and handleResult only apply the same schedulers; none of them inspects the
     * emitted value.
     */
    public static <E> Observable<E> schedule(Observable<E> observable) {
        return applySchedulers(observable);
    }

    public static <E> Observable<E> wrap(Observable<E> observable) {
        return applySchedulers(observable);
    }

    public static <E> Observable<E> handleResult(Observable<E> observable) {
        return applySchedulers(observable);
    }

    /**
     * The client of the API requests, with the token header; UpyunUploader sends its uploads
     * through it too.
     */
    static synchronized OkHttpClient getClient() {
        // Under synchronized, the first caller builds the client and every later caller, uploads
        // included, gets the same instance and connection pool.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * The base URL of the API, from the string resource api_base_url; it ends with "/".
     */
    static String getBaseUrl() {
        // Retrofit reads this once when it is built, and UploadOnSubscribe appends "upload" to it
        // for each upload.
        return LiveApplication.getInstance().getResources().getString(R.string.api_base_url);
    }

    private static synchronized Retrofit getRetrofit() {
        // Built once with the shared client, so every API call passes through TokenInterceptor;
        // Retrofit.Builder.baseUrl rejects a base URL with a path that does not end in "/".
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
