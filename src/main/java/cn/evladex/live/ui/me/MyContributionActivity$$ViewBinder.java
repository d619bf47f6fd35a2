/*
 * Binds MyContributionActivity's title view by id. It attaches click listeners, built from this
 * binder and the target, to the back and retry views registered for onBack and retry; unbind
 * clears only tv_title.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class MyContributionActivity$$ViewBinder<T extends MyContributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    ((View) finder.findRequiredView(source, R.id.iv_left, "method 'onBack'")).setOnClickListener(new MyContributionBackClick(this, target));
    ((View) finder.findRequiredView(source, R.id.retry, "method 'retry'")).setOnClickListener(new MyContributionRetryClick(this, target));
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
