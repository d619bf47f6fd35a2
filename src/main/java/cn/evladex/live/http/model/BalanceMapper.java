/*
 * Reads the integer "balance" member from the data object of a JSON Result. A missing member, or
 * data that is not an object, throws instead of yielding a default.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.http.base.Result;

import com.google.gson.JsonElement;

import rx.functions.Func1;

public final class BalanceMapper implements Func1 {
    final LiveAPIModel model;

    public BalanceMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object obj) {
        return ((Result<JsonElement>) obj).getData().getAsJsonObject().get("balance").getAsInt();
    }
}
