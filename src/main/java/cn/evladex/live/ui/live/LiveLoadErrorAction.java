/*
 * Reports a failed live start to the view with a null Live. An ApiException keeps its server code
 * and message, and any other throwable is wrapped whole.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.evladex.live.bean.Live;
import cn.evladex.live.http.ApiException;
import cn.garratec.SmileException;

final class LiveLoadErrorAction implements Action1 {

    final LivePresenter presenter;

    LiveLoadErrorAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;

        // This branch copies exception.code into the SmileException explicitly; the else branch
        // passes only the throwable.
        if(throwable instanceof ApiException){
            ApiException exception = (ApiException) throwable;
            presenter.mView.onStartLiveResult((Live) null, new SmileException(exception.code,exception.getMessage()));
        }else {
            presenter.mView.onStartLiveResult((Live) null, new SmileException(throwable));
        }
    }
}
