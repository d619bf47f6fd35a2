package cn.evladex.live.ui.me;

import cn.evladex.live.http.body.UpdateBody;
import cn.evladex.live.http.model.UserAPIModel;

public final class AvatarUploadPresenter extends UserContract.UserContractPresenter {
    public final void updateUser(UpdateBody updateBody) {
        this.mView.showLoading();
        this.mRxFactory.add(((UserAPIModel) this.mModel).updateUser(updateBody).subscribe(new UserUpdateSubscriber(this)));
    }
}
