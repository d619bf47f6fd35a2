/*
 * Declares the user detail MVP types: a state-aware view that receives the loaded user, a model
 * that reuses UserAPIModel unchanged, and an abstract presenter base binding the two.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

/**
 * 用户详情契约
 */
public interface UserDetailContract {
    interface UserDetailView extends BaseStateView {
        void showUser(User user);
    }

    class Model extends UserAPIModel {}

    abstract class UserDetailBasePresenter extends BasePresenter<Model, UserDetailView> {}
}
