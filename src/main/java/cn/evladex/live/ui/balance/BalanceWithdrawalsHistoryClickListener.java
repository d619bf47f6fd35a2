/*
 * Created with the balance view binder and the activity, it passes each accepted tap through
 * unchanged, so the activity's click handler alone decides what this button does.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the debounced tap to the shared click(view) handler.
 */
final class BalanceWithdrawalsHistoryClickListener extends DebouncingOnClickListener {
  final BalanceActivity$$ViewBinder binder;

  final BalanceActivity activity;

  BalanceWithdrawalsHistoryClickListener(BalanceActivity$$ViewBinder binder, BalanceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
