/*
 * Click handler on the live screen that follows the current host. It reads the presenter, the
 * manager flag and the Live from the activity at tap time, so each tap uses the values current
 * then, and it wires the success and error callbacks to the view.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.bean.Live;

final class FocusClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    FocusClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        LivePresenter presenter = this.activity.presenter;
        boolean isManager = this.activity.isManager;
        // live must not be null here, because live.userId below would throw NullPointerException.
        Live live = this.activity.live;
        FocusRequestFunc func = new FocusRequestFunc(presenter, live, isManager);
        FocusAddedAction success = new FocusAddedAction(presenter);
        FocusAddErrorAction error = new FocusAddErrorAction(presenter);
        // Follows the host by userId, then sends the "focus" message. The subscription goes into
        // RxFactory, so the presenter's clear actions also clear it.
        presenter.mRxFactory.add(presenter.mModel.follow(live.userId)
                .concatMap(func)
                .subscribe(success, error));
    }
}
