/*
 * Presenter for user detail that starts nothing when subscribed.
 */
package cn.evladex.live.ui.me;

public final class UserDetailPresenter extends UserDetailContract.UserDetailBasePresenter {
    @Override
    public final void subscribe() {
    }
}
