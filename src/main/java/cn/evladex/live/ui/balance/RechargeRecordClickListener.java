/*
 * Click handler for the recharge screen. It opens IncreamentActivity with arguments that name
 * PayHistoryFragment and pass null as the second value.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import cn.evladex.live.ui.me.IncreamentActivity;

final class RechargeRecordClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeRecordClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(false, IncreamentActivity.class, IncreamentActivity.newArguments(PayHistoryFragment.class, null));
    }
}
