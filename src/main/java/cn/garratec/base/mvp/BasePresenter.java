/*
 * Ties a model and a view together and owns an RxFactory for the presenter's subscriptions.
 * onDestroy clears those subscriptions and nulls mView, so after it mView is null while mModel
 * stays set.
 */
package cn.garratec.base.mvp;

/**
 * Presenter with its model and view. The activity or fragment base creates it from its type
 * arguments, binds it and then calls subscribe once.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    public M mModel;
    public V mView;
    public final RxFactory mRxFactory = new RxFactory();

    public void bindVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Called once after bindVM, when the view is ready.
     */
    public abstract void subscribe();

    /**
     * Drops the subscriptions and the view.
     */
    public void onDestroy() {
        mRxFactory.clear();
        mView = null;
    }
}
