/*
 * Closes the balance screen: any tap on the view this listener is attached to finishes the
 * BalanceActivity it was built with.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

final class BalanceBackClickListener implements android.view.View.OnClickListener {
  final BalanceActivity activity;

  BalanceBackClickListener(BalanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
