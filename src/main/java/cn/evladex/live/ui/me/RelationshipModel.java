/*
 * Picks the API call for a relation list by direction. 0 fetches fans, and 1 fetches followed
 * users with an extra FollowMarkMapper step. Any other value gives an error Observable.
 */
package cn.evladex.live.ui.me;

import rx.Observable;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.FollowMarkMapper;
import cn.garratec.SmileException;
import cn.garratec.base.mvp.RxFactory;

/**
 *  Relationship 显示用户关系
 */
public class RelationshipModel extends RelationshipContract.Model {

    @Override
    public final Observable<Data<User>> queryRelations(final int direction, int page) {
        Observable<Data<User>> relations;
        if (direction == 0) {
            // Pages hold 20 items each. Responses are unwrapped by ApiResultMap and then composed
            // with RxFactory's applySchedulers.
            relations = getService().getFans(page, 20)
                    .map(new ApiResultMap<Data<User>>())
                    .compose(RxFactory.<Data<User>>applySchedulers());
        } else if (direction == 1) {
            relations = getService().getFocus(page, 20)
                    .map(new ApiResultMap<Data<User>>())
                    .map(new FollowMarkMapper(this))
                    .compose(RxFactory.<Data<User>>applySchedulers());
        } else {
            // Observable.error emits the exception on subscription, so callers see it in their
            // error handler rather than as a thrown exception.
            relations = Observable.error(new SmileException("invlide query type"));
        }
        return relations;
    }
}
