/*
 * Stand-in for the Weibo SDK: WeiboParameters (com.sina.weibo.sdk.net.g), the request
 * parameters, sent URL-encoded in the query (GET) or as a form (other methods).
 */
package com.sina.weibo.sdk.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class g {
    private final String appKey;
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public g(String appKey) {
        this.appKey = appKey;
    }

    public void a(String key, String value) {
        values.put(key, value);
    }

    final String encode() {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
