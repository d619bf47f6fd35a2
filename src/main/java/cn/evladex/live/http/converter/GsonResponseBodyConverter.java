/*
 * Turns a response body into the requested type by parsing the same text twice. First it parses
 * the text as a Result to check success, and on failure throws ApiException with the server's code
 * and message. On success it feeds the same text to the type's adapter.
 */
package cn.evladex.live.http.converter;

import cn.evladex.live.http.base.Result;
import cn.evladex.live.http.ApiException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    /**
     * 先按 Result 检查结果，失败时抛出 ApiException，成功后再用 adapter 解析整个响应体
     */
    private T parseBody(ResponseBody body) throws IOException {
        // The whole body is read into one string so that both parses can use it, since the
        // response stream is read only once.
        String data = body.string();
        Result result = gson.fromJson(data, Result.class);
        if (!result.isOk()) {
            body.close();
            throw new ApiException(result.result.code, result.result.message);
        }

        MediaType mediaType = body.contentType();
        // Re-encodes the string with the response's declared charset, or UTF-8 when none is given,
        // so that the reader decodes it back the same way.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        InputStream is = new ByteArrayInputStream(data.getBytes(charset));
        Reader reader = new InputStreamReader(is, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            body.close();
        }
    }

}
