/*
 * Butter Knife binder for SearchActivity. It finds the cancel text view and the search field,
 * casts each onto the activity's fields, and attaches a retry click handler.
 */
package cn.evladex.live.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;
import cn.garratec.widget.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$$ViewBinder<T extends cn.evladex.live.ui.home.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (ClearEditText) finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.retry, "method 'retry'");
    view.setOnClickListener(new SearchRetryClickListener(this, target));
  }

  /**
   * Clears both view fields so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_cancel = null;
    target.et_content = null;
  }
}
