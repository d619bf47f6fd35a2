/*
 * Marks every User in a Data page as followed and returns the same page object, changed in place.
 * A page with an empty results list comes back unchanged.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Data;

import rx.functions.Func1;

public final class FollowMarkMapper implements Func1 {
    final UserAPIModel model;

    public FollowMarkMapper(UserAPIModel model) {
        this.model = model;
    }

    @Override
    public final Object call(Object obj) {
        Data<User> data = (Data<User>) obj;
        for(User user : data.results){
            user.setFollow(true);
        }
        return data;
    }
}
