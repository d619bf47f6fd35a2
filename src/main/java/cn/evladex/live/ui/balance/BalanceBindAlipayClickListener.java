/*
 * Click listener built by the balance screen's view binder, which passes in itself and the target
 * activity. doClick keeps no state and hands the tapped view straight on.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so repeated rapid taps run click once. It forwards to the shared click(view) handler.
 */
final class BalanceBindAlipayClickListener extends DebouncingOnClickListener {
  final BalanceActivity$$ViewBinder binder;

  final BalanceActivity activity;

  BalanceBindAlipayClickListener(BalanceActivity$$ViewBinder binder, BalanceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}
