/*
 * ButterKnife binder for the withdrawals readme fragment: bind finds tv_readme by id and fails
 * with an exception if it is absent or of the wrong type, and unbind clears it.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class WithDrawalsReadmeFragment$$ViewBinder<T extends WithDrawalsReadmeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_readme, "field 'tv_readme'");
    target.tv_readme = finder.castView(view, R.id.tv_readme, "field 'tv_readme'");
  }

  @Override public void unbind(T target) {
    target.tv_readme = null;
  }
}
