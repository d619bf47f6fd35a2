/*
 * RxJava Func1 step that takes the Live inside a Result and stamps it with a title and with owner
 * details copied from a User captured at construction, then emits that same Live.
 */
package cn.evladex.live.http.model;

import cn.evladex.live.bean.Live;
import cn.evladex.live.bean.User;
import cn.evladex.live.http.base.Result;

import rx.functions.Func1;

public final class PushUrlMapper implements Func1 {
    final LiveAPIModel model;
    final String title;
    final User user;

    public PushUrlMapper(LiveAPIModel model, String title, User user) {
        this.model = model;
        this.title = title;
        this.user = user;
    }

    @Override
    public final Object call(Object param) {
        // Reads the data field directly, so it must not be null. The title and all owner fields
        // are overwritten from the given title and user, and user must not be null.
        Live live = ((Result<Live>) param).data;
        live.title = title;
        live.userId = user.getId();
        live.avator = user.getAvator();
        live.nickname = user.getNickname();
        live.acceptCats = user.getAcceptCats();
        live.gender = user.getGender();
        live.userTitle = user.getTitle();
        live.userLevel = user.getUserLevel();
        // The Live is changed in place and returned, so the Result's data field also holds the
        // stamped values afterwards.
        return live;
    }
}
