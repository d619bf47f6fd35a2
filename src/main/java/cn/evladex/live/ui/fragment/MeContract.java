/*
 * Groups the MVP types of the Me screen. The abstract presenter ties Model to MeView, Model reuses
 * UserAPIModel unchanged, and MeView shows a user and an avatar file.
 */
package cn.evladex.live.ui.fragment;

import cn.evladex.live.bean.User;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

import java.io.File;

public interface MeContract {

    abstract class MePresenter extends BasePresenter<Model, MeView> {

    }

    class Model extends UserAPIModel {

    }

    interface MeView extends BaseStateView {
        void showUser(User user);

        void showAvatar(File file);
    }

}
