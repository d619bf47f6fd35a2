/*
 * Stand-in for the QQ open SDK: HttpUtils (com.tencent.open.d.a_2) with the QQ Open API it calls.
 * The API is answered here on the main looper, with no network: "user/get_simple_userinfo"
 * gives the profile of the signed-in user (ret 0 and a nickname made from the openid) when the
 * request carries the token's access_token and openid, and ret 100016 otherwise; any other path
 * gives ret 100001 (unknown API).
 */
package com.tencent.open.d;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.b.g;
import com.tencent.connect.common.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    public static void a(g token, Context context, String graphPath, Bundle params, String method,
            b_2.a_2 listener) {
        JSONObject answer = new JSONObject();
        try {
            if (!"user/get_simple_userinfo".equals(graphPath)) {
                answer.put("ret", 100001);
                answer.put("msg", "unknown api: " + graphPath);
            } else if (!token.isSessionValid() || TextUtils.isEmpty(params.getString("access_token"))
                    || !params.getString("access_token").equals(token.getAccessToken())
                    || !token.c.equals(params.getString("openid"))) {
                answer.put("ret", 100016);
                answer.put("msg", "access token check failed");
            } else {
                answer.put("ret", 0);
                answer.put("msg", "");
                answer.put("nickname", "QQ用户" + token.c.substring(0, 6));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(answer);
    }
}
