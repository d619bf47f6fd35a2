/*
 * Success handler for toggleFollow. It flips both flags rather than reading the response, so a
 * followed user, sent false, ends with follow false and the unfollowed background.
 */
package cn.evladex.live.dialog;

import rx.functions.Action1;

/**
 * 关注状态切换成功后更新用户数据与按钮样式。
 */
final class FollowToggleCallback implements Action1 {

    final UserInfoDialog dialog;

    FollowToggleCallback(final UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void call(final Object response) {
        dialog.user.setFollow(!dialog.user.isFollow());
        final boolean toFollowed = !dialog.followed;
        dialog.followed = toFollowed;
        dialog.setFollowed(toFollowed);
    }
}
