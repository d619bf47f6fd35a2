/*
 * RxJava Func1 step that pulls the integer under "cats" out of a Result carrying raw Gson JSON. A
 * payload that is not a JSON object makes getAsJsonObject throw IllegalStateException.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.base.Result;

import com.google.gson.JsonElement;

import rx.functions.Func1;

public final class ResultFunc implements Func1 {
    final LiveAPIModel model;

    public ResultFunc(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        // Data must be an object holding an integer "cats", so {"cats": 5} yields 5. A missing key
        // throws NullPointerException.
        return ((Result<JsonElement>) param).getData().getAsJsonObject().get("cats").getAsInt();
    }
}
