/*
 * Debounced click listener that IncomeDetailActivity's binder puts on the retry view; each tap
 * calls retry on the activity, which requests the current page again.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class IncomeRetryClickListener extends DebouncingOnClickListener {
  final IncomeDetailActivity$$ViewBinder binder;

  final IncomeDetailActivity activity;

  IncomeRetryClickListener(IncomeDetailActivity$$ViewBinder binder, IncomeDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.retry();
  }
}
