/*
 * Binds the relationship screen's title view and wires the left icon to a click listener that
 * holds both the binder and the target. unbind clears only the title reference and leaves the
 * click listener attached.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class RelationshipActivity$$ViewBinder<T extends RelationshipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    ((View) finder.findRequiredView(source, R.id.iv_left, "method 'onBack'")).setOnClickListener(new RelationshipBackClick(this, target));
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
