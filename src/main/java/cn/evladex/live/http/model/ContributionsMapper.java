/*
 * Unwraps a live room's contribution-ranking Result to its Data<Rank> page, as used by
 * LiveAPIModel.loadContributions. The Result wrapper is dropped.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

final class ContributionsMapper implements Func1 {
    final LiveAPIModel model;

    ContributionsMapper(LiveAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<Data<Rank>>) param).getData();
    }
}
