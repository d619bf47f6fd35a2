/*
 * Unwraps the user's contribution-ranking Result to its Data<Rank> page for
 * UserAPIModel.loadMyContributions. No other part of the Result is kept.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Rank;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

final class ContributionMapper implements Func1 {
    final UserAPIModel model;

    ContributionMapper(UserAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object param) {
        return ((Result<Data<Rank>>) param).getData();
    }
}
