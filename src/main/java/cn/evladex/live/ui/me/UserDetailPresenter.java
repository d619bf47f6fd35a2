package cn.evladex.live.ui.me;

public final class UserDetailPresenter extends UserDetailContract.UserDetailBasePresenter {
    @Override // cn.garratec.base.mvp.BasePresenter
    public final void subscribe() {
    }
}
