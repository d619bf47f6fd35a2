/*
 * Holds one OkHttpClient and a set of calls, both made when an instance is created. buildRequest
 * turns an UpdateRequest into an OkHttp Request with its headers and URL. It encodes the extras as
 * a form body and sends that body except for GET.
 */
package com.ralsaren.appupdater.net;

import com.ralsaren.appupdater.model.UpdateRequest;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class NetClient {

    public OkHttpClient client = null;
    public Set<Call> calls = null;

    {
        client = new OkHttpClient.Builder().build();
        calls = new HashSet<>();
    }


    /**
     * extras become form fields.
     */
    public static Request buildRequest(UpdateRequest request) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.extras.entrySet()) {
            // addEncoded treats keys and values as already URL-encoded, so they are not escaped
            // again.
            formBuilder.addEncoded(param.getKey(), param.getValue());
        }
        FormBody body = formBuilder.build();

        Headers headers = Headers.of(request.headers);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.headers(headers)
                .url(request.url);
        // OkHttp does not allow a body on GET, so the form built above is left out.
        if (request.method.equals("GET")) {
            return requestBuilder.method(request.method, null).build();
        } else {
            return requestBuilder.method(request.method, body).build();
        }
    }

}
