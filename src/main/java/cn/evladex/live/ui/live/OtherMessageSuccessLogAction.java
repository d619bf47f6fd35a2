/*
 * Success handler for the other-message send; it ignores the emitted null item and logs one fixed
 * line.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class OtherMessageSuccessLogAction implements Action1 {

    final LivePresenter presenter;

    OtherMessageSuccessLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        SLog.i("sendOtherMessage success");
    }
}
