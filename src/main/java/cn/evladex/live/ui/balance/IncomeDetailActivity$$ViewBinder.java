/*
 * Binds IncomeDetailActivity's views: it looks up the title text view and stores it in the
 * activity, then attaches debounced listeners so the back button calls onBack and the retry view
 * calls retry.
 */
package cn.evladex.live.ui.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class IncomeDetailActivity$$ViewBinder<T extends cn.evladex.live.ui.balance.IncomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'onBack'");
    view.setOnClickListener(new IncomeBackClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new IncomeRetryClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the title field is cleared here; the two click listeners stay on their views.
    target.tv_title = null;
  }
}
