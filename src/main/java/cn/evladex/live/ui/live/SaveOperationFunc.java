/*
 * Rx map step: whatever item arrives upstream, it is replaced by the result of the presenter
 * model's saveOperation for the live captured at construction.
 */
package cn.evladex.live.ui.live;

import rx.functions.Func1;

import cn.evladex.live.bean.Live;

final class SaveOperationFunc implements Func1 {

    final LivePresenter presenter;
    final Live live;

    SaveOperationFunc(LivePresenter presenter, Live live) {
        this.presenter = presenter;
        this.live = live;
    }

    @Override
    public Object call(Object o) {



        // The upstream item is ignored; liveId goes through String.valueOf before the auth check.
        return presenter.mModel.saveOperation(String.valueOf(live.liveId));
    }
}
