/*
 * Binds the two views of an EditSignFragment by id: bind requires each view to be present and
 * casts it into the target's field, and unbind sets both fields back to null.
 */
package cn.evladex.live.ui.me;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class EditSignFragment$$ViewBinder<T extends EditSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.et_signature = finder.castView(finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'"), R.id.et_signature, "field 'et_signature'");
    target.tv_charnum = finder.castView(finder.findRequiredView(source, R.id.tv_charnum, "field 'tv_charnum'"), R.id.tv_charnum, "field 'tv_charnum'");
  }

  @Override public void unbind(T target) {
    target.et_signature = null;
    target.tv_charnum = null;
  }
}
