/*
 * View contract that adds a loading indicator and short text messages to BaseView.
 */
package cn.garratec.base.mvp;

/**
 * A view that shows a loading state and short messages.
 */
public interface BaseStateView extends BaseView {
    void showLoading();

    void dismissLoading();

    void showToast(String msg);
}
