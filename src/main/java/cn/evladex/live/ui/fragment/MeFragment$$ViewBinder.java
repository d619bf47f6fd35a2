/*
 * Wires MeFragment's layout to the fragment. For each id it finds the required view, stores it in
 * the fragment's matching field where there is one, and attaches a debounced listener that
 * forwards to onClick. iv_vip, iv_cover, srl_refresh and iv_level are only stored. tv_edit,
 * siv_balance, siv_cats, siv_feedback, siv_set and rl_header only get listeners. The remaining
 * views get both. unbind clears the stored fields but does not remove the listeners set on the
 * views.
 */
package cn.evladex.live.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

/**
 * The type bound lets the binder assign MeFragment's package-private view fields directly, so
 * every field it touches must keep a matching name and type.
 */
public class MeFragment$$ViewBinder<T extends cn.evladex.live.ui.fragment.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout or the view has the wrong type. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    // The single view variable is reassigned for each id, so each listener must be attached before
    // the next find replaces it.
    view.setOnClickListener(new TvNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id' and method 'onClick'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id' and method 'onClick'");
    view.setOnClickListener(new TvIdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'onClick'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans' and method 'onClick'");
    view.setOnClickListener(new TvFansClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    view.setOnClickListener(new TvFocusClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_accept, "field 'siv_accept' and method 'onClick'");
    target.siv_accept = finder.castView(view, R.id.siv_accept, "field 'siv_accept' and method 'onClick'");
    view.setOnClickListener(new SivAcceptClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_send, "field 'siv_send' and method 'onClick'");
    target.siv_send = finder.castView(view, R.id.siv_send, "field 'siv_send' and method 'onClick'");
    view.setOnClickListener(new SivSendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_level, "field 'siv_level' and method 'onClick'");
    target.siv_level = finder.castView(view, R.id.siv_level, "field 'siv_level' and method 'onClick'");
    view.setOnClickListener(new SivLevelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_avator, "field 'iv_avator' and method 'onClick'");
    target.iv_avator = finder.castView(view, R.id.iv_avator, "field 'iv_avator' and method 'onClick'");
    view.setOnClickListener(new IvAvatorClickListener(this, target));
    // iv_vip is stored but gets no listener, matching its absence from the fragment's OnClick id
    // list.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'iv_gender' and method 'onClick'");
    target.iv_gender = finder.castView(view, R.id.iv_gender, "field 'iv_gender' and method 'onClick'");
    view.setOnClickListener(new IvGenderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srl_refresh'");
    target.srl_refresh = finder.castView(view, R.id.srl_refresh, "field 'srl_refresh'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
    target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
    // From here on, views have no field and only a listener, so the description mentions only the
    // method.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view.setOnClickListener(new TvEditClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_balance, "method 'onClick'");
    view.setOnClickListener(new SivBalanceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_cats, "method 'onClick'");
    view.setOnClickListener(new SivCatsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_feedback, "method 'onClick'");
    view.setOnClickListener(new SivFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.siv_set, "method 'onClick'");
    view.setOnClickListener(new SivSetClickListener(this, target));
    // In onClick, rl_header shares one branch with tv_name, iv_gender and tv_id, and that branch
    // opens the avatar dialog.
    view = finder.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    view.setOnClickListener(new RlHeaderClickListener(this, target));
  }

  /**
   * Only the fields assigned in bind are cleared. The listeners stay on the views and still hold
   * the fragment.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_id = null;
    target.tv_fans = null;
    target.tv_focus = null;
    target.siv_accept = null;
    target.siv_send = null;
    target.siv_level = null;
    target.iv_avator = null;
    target.iv_vip = null;
    target.iv_gender = null;
    target.iv_cover = null;
    target.srl_refresh = null;
    target.iv_level = null;
  }
}
