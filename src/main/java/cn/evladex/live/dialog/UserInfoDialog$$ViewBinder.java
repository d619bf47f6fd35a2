/*
 * Fills a UserInfoDialog's thirteen view fields from its layout and attaches its two click
 * handlers when ButterKnife.bind runs in the dialog's constructor. bind looks up each view by id,
 * casts it to the field's type and stores it on the target. sb_focus and btn_enter also get
 * debounced listeners that forward to onClickFocus and onClickEnter. unbind sets each of those
 * fields back to null.
 */
package cn.evladex.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;
import cn.evladex.live.widget.LevelProgress;

/**
 * 为 {@link UserInfoDialog} 绑定视图与点击事件。
 */
public class UserInfoDialog$$ViewBinder<T extends UserInfoDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. The quoted description names the field and method in the error
        // raised when a required view is missing.
        View view;

        view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        // A view of the wrong type fails here rather than later.
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");

        view = (View) finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'");
        target.tvUserId = finder.castView(view, R.id.tv_user_id, "field 'tvUserId'");


        view = (View) finder.findRequiredView(source, R.id.tv_title_desc, "field 'tvTitleDesc'");
        target.tvTitleDesc = finder.castView(view, R.id.tv_title_desc, "field 'tvTitleDesc'");

        view = (View) finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
        target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");

        view = (View) finder.findRequiredView(source, R.id.sb_focus, "field 'sbFocus' and method 'onClickFocus'");
        target.sbFocus = finder.castView(view, R.id.sb_focus, "field 'sbFocus' and method 'onClickFocus'");
        // The listener goes on the same view as the sbFocus field, so a click reaches onClickFocus
        // even when no focus listener is set; onClickFocus then does nothing.
        view.setOnClickListener(new FocusClickAction(this, target));

        view = (View) finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
        target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");

        view = (View) finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
        target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");

        view = (View) finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept'");
        target.tvAccept = finder.castView(view, R.id.tv_accept, "field 'tvAccept'");


        view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");

        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");

        view = (View) finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onClickEnter'");
        target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter' and method 'onClickEnter'");
        // Clicks on btn_enter reach onClickEnter, which hands btnEnter itself to
        // enterClickListener.
        view.setOnClickListener(new EnterClickAction(this, target));

        view = (View) finder.findRequiredView(source, R.id.lp_level, "field 'lpLevel'");
        target.lpLevel = finder.castView(view, R.id.lp_level, "field 'lpLevel'");

        // rl_operation is the row that initView hides in simple mode.
        view = (View) finder.findRequiredView(source, R.id.rl_operation, "field 'rl_operation'");
        target.rl_operation = finder.castView(view, R.id.rl_operation, "field 'rl_operation'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields only; the click listeners stay on the views.
        target.tvNickname = null;
        target.tvUserId = null;
        target.tvTitleDesc = null;
        target.tvSignature = null;
        target.sbFocus = null;
        target.tvFans = null;
        target.tvFocus = null;
        target.tvAccept = null;
        target.tvSend = null;
        target.ivHead = null;
        target.btnEnter = null;
        target.lpLevel = null;
        target.rl_operation = null;
    }
}
