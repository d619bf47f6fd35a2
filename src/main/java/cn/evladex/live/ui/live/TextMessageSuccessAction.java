package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.SmileException;
import cn.garratec.util.SLog;

final class TextMessageSuccessAction implements Action1 {

    final LivePresenter presenter;
    final boolean isDanmu;

    TextMessageSuccessAction(LivePresenter presenter,boolean isDanmu) {
        this.presenter = presenter;
        this.isDanmu = isDanmu;
    }

    @Override
    public void call(Object o) {
        // Only with isDanmu set does the view hear of success; otherwise it is just logged.
        if(isDanmu) {
            presenter.mView.onDanmuSent((SmileException) null);
        }else{
            SLog.i("send text message success");
        }
    }
}
