/*
 * Concrete feedback presenter with an empty subscribe hook; the submission callbacks reach the
 * view through its mView.
 */
package cn.evladex.live.ui.me;

public final class FeedbackPresenter extends FeedbackContract.Presenter {
    @Override
    public final void subscribe() {
    }
}
