/*
 * ButterKnife binder for the user detail screen: bind looks up sixteen views by resource id in the
 * source and assigns them to the activity's fields, and unbind clears the same fields.
 * findRequiredView raises an exception naming the field when an id is missing from the layout, and
 * castView does the same when the view's type does not match the field. Every field set in bind is
 * nulled in unbind, so the activity drops all its view references.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description appears only in the error raised when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Reused for each lookup; it holds the raw view until castView converts it to the field's
    // declared type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.iv_avator, "field 'iv_avator'");
    target.iv_avator = finder.castView(view, R.id.iv_avator, "field 'iv_avator'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'iv_gender'");
    target.iv_gender = finder.castView(view, R.id.iv_gender, "field 'iv_gender'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
    target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'tv_user_desc'");
    target.tv_user_desc = finder.castView(view, R.id.tv_user_desc, "field 'tv_user_desc'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
    view = finder.findRequiredView(source, R.id.tv_charm, "field 'tv_charm'");
    target.tv_charm = finder.castView(view, R.id.tv_charm, "field 'tv_charm'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    // tp_level is a TipProgress, so castView checks the view against that custom widget type.
    view = finder.findRequiredView(source, R.id.tp_level, "field 'tp_level'");
    target.tp_level = finder.castView(view, R.id.tp_level, "field 'tp_level'");
    view = finder.findRequiredView(source, R.id.tv_level_detail, "field 'tv_level_detail'");
    target.tv_level_detail = finder.castView(view, R.id.tv_level_detail, "field 'tv_level_detail'");
    // Binds the SwitchBox that showUser later sets from the focused flag.
    view = finder.findRequiredView(source, R.id.sb_focus, "field 'sb_focus'");
    target.sb_focus = finder.castView(view, R.id.sb_focus, "field 'sb_focus'");
  }

  /**
   * Nulls the fields in the same order bind set them; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.iv_cover = null;
    target.tv_edit = null;
    target.iv_avator = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.iv_gender = null;
    target.iv_level = null;
    target.tv_id = null;
    target.tv_user_desc = null;
    target.tv_fans = null;
    target.tv_focus = null;
    target.tv_charm = null;
    target.tv_send = null;
    target.tp_level = null;
    target.tv_level_detail = null;
    target.sb_focus = null;
  }
}
