/*
 * Butter Knife binder for HomeHotFragment that attaches a retry click handler to the required
 * retry view in the layout.
 */
package cn.evladex.live.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

// Generated code from Butter Knife. Do not modify!
public class HomeHotFragment$$ViewBinder<T extends cn.evladex.live.ui.home.HomeHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new HotRetryClickListener(this, target));
  }

  /**
   * Nothing to clear, since bind assigns no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
