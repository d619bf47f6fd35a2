/*
 * Defines the feedback screen's parts: a presenter bound to Model and FeedbackView, a view that
 * reports field errors and the submit result, and a model whose submitFeedback returns an
 * Observable of Void.
 */
package cn.evladex.live.ui.me;

import rx.Observable;

import cn.garratec.SmileException;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseStateView;

public interface FeedbackContract {
    abstract class Presenter extends BasePresenter<Model, FeedbackView> {
    }
    interface FeedbackView extends BaseStateView {
        void showContentError();

        void showContactError();

        void onSubmitResult(SmileException e);
    }
    interface Model extends BaseModel {
        Observable<Void> submitFeedback(String contact, String content);
    }
}
