/*
 * Binds PayHistoryFragment's pull-to-refresh list from the ptr_lv view into the prt_lv field, and
 * clears that field on unbind.
 */
package cn.evladex.live.ui.balance;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PayHistoryFragment$$ViewBinder<T extends cn.evladex.live.ui.balance.PayHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no ptr_lv, so binding fails at once instead of
    // leaving the field null.
    view = finder.castView((View) finder.findRequiredView(source, R.id.ptr_lv, "field 'prt_lv'"), R.id.ptr_lv, "field 'prt_lv'");
    target.prt_lv = (PullToRefreshListView) view;
  }

  @Override
  public void unbind(T target) {
    target.prt_lv = null;
  }
}
