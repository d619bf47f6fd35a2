package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

final class TextMessageErrorAction implements Action1 {

    final LivePresenter presenter;
    final boolean isDanmu;

    TextMessageErrorAction(LivePresenter presenter,boolean isDanmu) {
        this.presenter = presenter;
        this.isDanmu = isDanmu;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        // Mirrors the success action: with isDanmu false the error is only logged and the view never
        // learns of it.
        if(isDanmu) {
            presenter.mView.onDanmuSent(new SmileException(throwable));
        }else{
            SLog.i("send text message error:" + throwable.getMessage());
        }
    }
}
