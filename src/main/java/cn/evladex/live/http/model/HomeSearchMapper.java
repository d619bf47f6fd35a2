/*
 * Unwraps a search Result to its Data<Live> page for HomeAPIModel.searchLives and drops the Result
 * wrapper.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

final class HomeSearchMapper implements Func1 {
    final HomeAPIModel model;

    HomeSearchMapper(HomeAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<Data<Live>>) param).getData();
    }
}
