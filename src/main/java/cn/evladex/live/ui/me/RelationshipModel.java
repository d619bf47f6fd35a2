package cn.evladex.live.ui.me;

import b.h_2;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.api.UserApi;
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
    public final h_2<Data<User>> queryRelations(final int direction, int page) {
        h_2<Data<User>> o;
        // The page size is fixed at 20 for both lists.
        if (direction == 0) {
            o = ((UserApi) getService()).getFans(page, 20)
                    .c(new ApiResultMap<Data<User>>())
                    .a(RxFactory.<Data<User>>applySchedulers());
        } else if (direction == 1) {
            // Only the followed-users list goes through FollowMarkMapper. The fans list skips it.
            o = ((UserApi) getService()).getFocus(page, 20)
                    .c(new ApiResultMap<Data<User>>())
                    .c(new FollowMarkMapper(this))
                    .a(RxFactory.<Data<User>>applySchedulers());
        } else {
            // Any other direction makes no service call and wraps a SmileException instead.
            o = h_2.a(new SmileException("invlide query type"));
        }
        return o;
    }
}
