/*
 * Installed by initFocusListener. Every focus click sends a follow request for the opposite of the
 * user's current state.
 */
package cn.evladex.live.dialog;

/**
 * 把关注按钮的点击转交给 {@link UserInfoDialog} 切换关注状态。
 */
final class FocusClickForwarder implements UserInfoDialog.OnFocusClickListener {

    final UserInfoDialog dialog;

    FocusClickForwarder(final UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        UserInfoDialog.toggleFollow(dialog);
    }
}
