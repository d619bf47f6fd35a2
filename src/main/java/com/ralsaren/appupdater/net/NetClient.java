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
        FormBody.Builder btmp = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.extras.entrySet()) {
            // addEncoded expects keys and values already URL-encoded.
            btmp.addEncoded(param.getKey(), param.getValue());
        }
        FormBody body = btmp.build();

        Headers headers = Headers.of(request.headers);

        Request.Builder bldRequest = new Request.Builder();
        bldRequest.headers(headers)
                .url(request.url);
        // OkHttp rejects a body on GET; the match is case-sensitive, so "get" still gets the form.
        if (request.method.equals("GET")) {
            return bldRequest.method(request.method, null).build();
        } else {
            return bldRequest.method(request.method, body).build();
        }
    }

}
