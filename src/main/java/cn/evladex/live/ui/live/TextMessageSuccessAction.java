package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

final class TextMessageSuccessAction implements Action1 {

    final LivePresenter presenter;
    final boolean flag;

    TextMessageSuccessAction(LivePresenter presenter,boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void call(Object o) {
        // Only with flag set does the view hear of success; otherwise it is just logged.
        if(flag) {
            presenter.mView.onDanmuSent((SmileException) null);
        }else{
            SLog.i("send text message success");
        }
    }
}
