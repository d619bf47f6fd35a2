/*
 * Binds the preview activity's image view and progress bar from the inflated layout, failing if
 * either view is missing, and clears both references on unbind.
 */
package cn.evladex.live.ui.me;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class PhotosPreviewActivity$$ViewBinder<T extends PhotosPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_photo = finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'"), R.id.iv_photo, "field 'iv_photo'");
    // The pb_probar field is looked up by the lp_probar id, matching the @Bind annotation on the
    // activity.
    target.pb_probar = finder.castView(finder.findRequiredView(source, R.id.lp_probar, "field 'pb_probar'"), R.id.lp_probar, "field 'pb_probar'");
  }

  @Override public void unbind(T target) {
    target.iv_photo = null;
    target.pb_probar = null;
  }
}
