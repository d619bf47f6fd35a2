/*
 * Sends the selected gift: it sets the count, checks the balance, deducts the cost locally and
 * then starts the request chain.
 */
package cn.evladex.live.ui.live;

import android.view.View;

import cn.evladex.live.R;
import cn.evladex.live.bean.Gift;
import cn.evladex.live.bean.Live;
import cn.garratec.base.mvp.RxFactory;

final class SendGiftClickListener implements View.OnClickListener {
    final BaseLiveActivity activity;

    SendGiftClickListener(BaseLiveActivity baseLiveActivity) {
        this.activity = baseLiveActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.selectedGift != null) {
            // A giftNum of 0 means no count was picked, so one gift is sent.
            if (this.activity.giftNum == 0) {
                this.activity.selectedGift.setTotalCount(1);
            } else {
                this.activity.selectedGift.setTotalCount(this.activity.giftNum);
            }
            // Price is the count times the unit value. For example, 10 × 5 = 50. It is a long, so a
            // large count cannot wrap it round to a price the balance covers.
            long price = (long) this.activity.selectedGift.getTotalCount() * this.activity.selectedGift.getValue();
            // A balance of 40 against a price of 50 opens the no-money dialog and sends nothing.
            if (this.activity.balance == 0 || this.activity.balance < price) {
                this.activity.showNoMoneyDialog();
                return;
            }
            // The balance is lowered before the request runs, so the shown amount changes at once.
            this.activity.addBalance((int) -price);
            LivePresenter presenter = this.activity.presenter;
            Gift gift = this.activity.selectedGift;
            Live live = this.activity.live;
            boolean isManager = this.activity.isManager;
            // The subscription is added to mRxFactory so the presenter's clear actions can cancel
            // it. The send request is followed by GiftRequestFunc, and the result is handled by
            // the success and error actions.
            presenter.mRxFactory.add(presenter.mModel.sendGiftToUser(live.userId, gift)
                    .concatMap(new GiftRequestFunc(presenter, gift, live, isManager))
                    .compose(RxFactory.applySchedulers())
                    .subscribe(new GiftSuccessAction(presenter, gift), new GiftErrorAction(presenter, gift)));
            return;
        }
        this.activity.toast(R.string.toast_live_gift_choose);
    }
}
