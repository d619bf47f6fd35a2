/*
 * Follow button handler for the user info dialog: it asks the relationship presenter's model to
 * set the opposite of the user's current follow state, shows loading before the request starts,
 * and registers the subscription with mRxFactory, leaving FollowSuccessAction and
 * FollowErrorAction to handle the outcome.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.bean.User;
import cn.evladex.live.dialog.UserInfoDialog;

final class FollowToggleListener implements UserInfoDialog.OnFocusClickListener {
    final RelationshipActivity activity;
    final User user;

    FollowToggleListener(RelationshipActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick() {
        RelationshipPresenter presenter = this.activity.mPresenter;
        String id = this.user.getId();
        boolean follow = !this.user.isFollow();
        presenter.mView.showLoading();
        presenter.mRxFactory.add(presenter.mModel.setFollowState(id, follow)
                .subscribe(new FollowSuccessAction(presenter), new FollowErrorAction(presenter)));
    }
}
