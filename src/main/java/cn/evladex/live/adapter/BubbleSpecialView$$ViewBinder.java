/*
 * Wires BubbleSpecialView's six annotated fields, including the avatar frame container and order
 * image, to views in its inflated layout. bind looks up each id in the source, casts it to the
 * declared type and assigns it. A missing id stops binding with an error that names the field.
 * unbind nulls every field again.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

// Generated code from Butter Knife. Do not modify!
public class BubbleSpecialView$$ViewBinder<T extends cn.evladex.live.adapter.BubbleSpecialView> implements ButterKnife.ViewBinder<T> {
  /**
   * Invoked when the base class calls ButterKnife.bind(this) after inflation. The layout must
   * therefore contain all six ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order, "field 'iv_order'");
    target.iv_order = (ImageView) finder.castView(view, R.id.iv_order, "field 'iv_order'");
    view = finder.findRequiredView(source, R.id.iv_user_avator, "field 'iv_user_avator'");
    target.iv_user_avator = (ImageView) finder.castView(view, R.id.iv_user_avator, "field 'iv_user_avator'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_pao_num, "field 'tv_pao_num'");
    target.tv_pao_num = (TextView) finder.castView(view, R.id.tv_pao_num, "field 'tv_pao_num'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rl_avatar'");
    target.rl_avatar = (RelativeLayout) finder.castView(view, R.id.rl_avatar, "field 'rl_avatar'");
    view = finder.findRequiredView(source, R.id.iv_user_level, "field 'iv_user_level'");
    target.iv_user_level = (ImageView) finder.castView(view, R.id.iv_user_level, "field 'iv_user_level'");
  }

  /**
   * Clears the references so the view tree is not held after release; bind must run again before
   * use.
   */
  @Override public void unbind(T target) {
    target.iv_order = null;
    target.iv_user_avator = null;
    target.tv_user_name = null;
    target.tv_pao_num = null;
    target.rl_avatar = null;
    target.iv_user_level = null;
  }
}
