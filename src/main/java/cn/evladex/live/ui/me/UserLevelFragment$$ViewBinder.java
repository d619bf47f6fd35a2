/*
 * ButterKnife binder for the level fragment: bind finds three views by id and assigns them to the
 * fragment's fields, and unbind nulls them again. A missing id or a wrong view type makes bind
 * raise an exception naming the field.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class UserLevelFragment$$ViewBinder<T extends UserLevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_level_detail, "field 'tv_level_detail'");
    target.tv_level_detail = finder.castView(view, R.id.tv_level_detail, "field 'tv_level_detail'");
    // The layout id tv_level is bound to the field tv_level_title, so the error message names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level_title'");
    target.tv_level_title = finder.castView(view, R.id.tv_level, "field 'tv_level_title'");
    view = finder.findRequiredView(source, R.id.lp_probar, "field 'lp_probar'");
    target.lp_probar = finder.castView(view, R.id.lp_probar, "field 'lp_probar'");
  }

  @Override public void unbind(T target) {
    target.tv_level_detail = null;
    target.tv_level_title = null;
    target.lp_probar = null;
  }
}
