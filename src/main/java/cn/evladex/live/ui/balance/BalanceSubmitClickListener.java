/*
 * Built by the balance screen's view binder with itself and the activity. It holds only those two
 * references, so it is tied to one activity instance and carries no per-button data.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as the bind-Alipay listener. click(view) tells the views apart by the view passed in.
 */
final class BalanceSubmitClickListener extends DebouncingOnClickListener {
  final BalanceActivity$$ViewBinder binder;

  final BalanceActivity activity;

  BalanceSubmitClickListener(BalanceActivity$$ViewBinder binder, BalanceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
