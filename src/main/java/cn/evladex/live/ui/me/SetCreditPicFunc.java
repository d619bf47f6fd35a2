/*
 * Stream mapping step that takes an uploaded picture URL as a String, sets it as the credit
 * picture on the captured VerifyBody and returns that same body for the next stage.
 */
package cn.evladex.live.ui.me;

import cn.evladex.live.http.body.VerifyBody;
import rx.functions.Func1;

final class SetCreditPicFunc implements Func1 {
    final AuthPresenterImpl presenter;
    final VerifyBody body;

    SetCreditPicFunc(AuthPresenterImpl authPresenterImpl, VerifyBody verifyBody) {
        this.presenter = authPresenterImpl;
        this.body = verifyBody;
    }

    @Override
    public final Object call(Object result) {
        String url = (String) result;
        this.body.setCreditPic(url);
        return this.body;
    }
}
