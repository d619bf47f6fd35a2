/*
 * Debounced click listener that IncomeDetailActivity's view binder puts on the back button; each
 * tap calls onBack, which finishes the activity.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class IncomeBackClickListener extends DebouncingOnClickListener {
  final IncomeDetailActivity$$ViewBinder binder;

  final IncomeDetailActivity activity;

  IncomeBackClickListener(IncomeDetailActivity$$ViewBinder binder, IncomeDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onBack();
  }
}
