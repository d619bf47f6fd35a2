/*
 * Success handler for the operation-message send; it ignores the emitted null item and logs one
 * fixed line.
 */
package cn.evladex.live.ui.live;

import rx.functions.Action1;

import cn.garratec.util.SLog;

final class OperationMessageSuccessLogAction implements Action1 {

    final LivePresenter presenter;

    OperationMessageSuccessLogAction(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        SLog.i("sendOperationMessage success");
    }
}
