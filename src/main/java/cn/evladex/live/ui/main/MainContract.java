/*
 * Declares the MVP contract for the main screen: the Model gives the normal and selected tab icon
 * arrays, and the Presenter pushes them to the View through showTabs, delivers the token login
 * result through onLogin and checks the IM connection.
 */
package cn.evladex.live.ui.main;

import cn.evladex.live.bean.User;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;

public interface MainContract {

    interface View extends BaseView {

        void showTabs(int[] normalTabs, int[] selectTabs);

        void onLogin(User user, Throwable e);
    }

    interface Model extends BaseModel {

        int[] getNormalTabs();

        int[] getSelectTabs();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getTabs();

        public abstract void loginByToken();

        public abstract void checkConnection();
    }
}
