/*
 * Unwraps a Result<Data<Live>> one step further than the page mappers do: it returns only the
 * page's results collection, without the Data wrapper.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class HomeResultsMapper implements Func1 {
    final HomeAPIModel model;

    public HomeResultsMapper(HomeAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<Data<Live>>) param).getData().getResults();
    }
}
