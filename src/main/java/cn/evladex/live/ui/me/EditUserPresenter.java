/*
 * Sends a profile update: it shows loading first, then subscribes UserUpdateSubscriber to the
 * model's request and keeps that subscription in mRxFactory.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.http.body.UpdateBody;

public final class EditUserPresenter extends UserContract.UserContractPresenter {
    public final void updateUser(UpdateBody updateBody) {
        this.mView.showLoading();
        this.mRxFactory.add(this.mModel.updateUser(updateBody).subscribe(new UserUpdateSubscriber(this)));
    }
}
