/*
 * Attaches click listeners to the search and crown icons of HomeFragment, each built from this
 * binder and the target. unbind has nothing to clear, since no fields are bound.
 */
package cn.evladex.live.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "method 'search'");
    view.setOnClickListener(new SearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_crown, "method 'rank'");
    view.setOnClickListener(new RankClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
