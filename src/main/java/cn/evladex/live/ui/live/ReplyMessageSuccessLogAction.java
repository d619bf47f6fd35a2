/*
 * Success handler for the reply-message send; it ignores the emitted item and logs one fixed line.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class ReplyMessageSuccessLogAction implements Action1 {

    final LivePresenter presenter;

    ReplyMessageSuccessLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        SLog.i("sendReplyMessage success");
    }
}
