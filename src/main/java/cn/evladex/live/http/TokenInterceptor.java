/*
 * Reads the current token from SessionManager on every request, so a login or logout changes the
 * header of the next call without rebuilding the client.
 */
package cn.evladex.live.http;

import android.text.TextUtils;

import cn.evladex.live.manager.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's liveToken as the "token" header; requests made with no session go out
 * without it.
 */
final class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SessionManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            // header replaces any token header already on the request.
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
