package cn.evladex.live.ui.live;

import cn.evladex.live.bean.Live;
import cn.evladex.live.helper.ThirdPartyLogin;
import cn.garratec.SmileException;

final  class ShareCallback implements ThirdPartyLogin.ShareListener {

    final LivePresenter presenter;

    final boolean report;
    final Live live;
    final boolean isManager;
    final ThirdPartyLogin helper;

    ShareCallback(LivePresenter presenter, boolean report, Live live, boolean isManager, ThirdPartyLogin helper) {
        this.presenter = presenter;
        this.report = report;
        this.live = live;
        this.isManager = isManager;
        this.helper = helper;
    }

    @Override
    public void onSuccess() {


        // With report the share is reported to the server, which shows loading and then the
        // count; otherwise the view gets a null share error.
        if(report) {
            presenter.reportShare(live, isManager);
        }else{
            presenter.mView.showShareError(null);
        }

        // logout() runs after every outcome: success, cancel and failure.
        helper.logout();
    }

    @Override
    public void onCancel() {

        presenter.mView.showShareError(new SmileException(10006, "分享取消"));
        helper.logout();
    }

    @Override
    public void onFailure(String reason) {
        presenter.mView.showShareError(new SmileException(("分享失败:" + reason)));
        helper.logout();
    }
}
