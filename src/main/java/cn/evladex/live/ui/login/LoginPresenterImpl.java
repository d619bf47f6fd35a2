/*
 * Concrete login presenter that adds nothing; listeners and subscribers use its view, model and
 * mRxFactory directly.
 */
package cn.evladex.live.ui.login;

public final class LoginPresenterImpl extends LoginContract.LoginPresenter {
}
