/*
 * Stream step that takes a VerifyBody, submits it through the model's service, unwraps the API
 * result with ApiResultMap and applies the model's schedulers, returning that Observable for a
 * flatMap-style chain.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.body.VerifyBody;
import cn.evladex.live.http.model.UserAPIModel;
import rx.functions.Func1;

final class SubmitVerifyFunc implements Func1 {
    final AuthPresenterImpl presenter;

    SubmitVerifyFunc(AuthPresenterImpl authPresenterImpl) {
        this.presenter = authPresenterImpl;
    }

    @Override
    public final Object call(Object result) {
        VerifyBody verifyBody = (VerifyBody) result;
        return UserAPIModel.applySchedulers(this.presenter.mModel.getService().submitVerifyInfo(verifyBody).map(new ApiResultMap<>()));
    }
}
