/*
 * Defines the identity verification contract: the view adds submit-success and error display to
 * BaseStateView, the model is a UserAPIModel, and the presenter ties the two together without
 * adding methods.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface AuthContract {

    interface AuthView extends BaseStateView {


        void showSubmitSuccess();

        void showError(Throwable e);
    }

    abstract class Model extends UserAPIModel {
    }

    abstract class Presenter extends BasePresenter<Model,AuthView> {

    }
}
