/*
 * Binds BalanceActivity's views into its fields by resource id and attaches click listeners to
 * four views, two of which have no field. bind looks up each view with findRequiredView, which
 * fails with the given description if the layout lacks that id. castView checks the type before
 * the assignment. unbind clears the nine view fields but does not remove the listeners from the
 * views.
 */
package cn.evladex.live.ui.balance;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;
import cn.evladex.live.widget.SectionItemView;
import cn.garratec.widget.MultiStateView;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rl_titlebar = (View) finder.findRequiredView(source, R.id.rl_titlebar, "field 'rl_titlebar'");
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.msv = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.msv, "field 'msv'"), R.id.msv, "field 'msv'");
        // The view is kept in a local variable so the same instance is both stored in the field
        // and given its listener. The description names both the field and the method click, for
        // the failure message.
        View view = (View) finder.findRequiredView(source, R.id.siv_bind_alipay, "field 'siv_bind_alipay' and method 'click'");
        target.siv_bind_alipay = (SectionItemView) finder.castView(view, R.id.siv_bind_alipay, "field 'siv_bind_alipay' and method 'click'");
        view.setOnClickListener(new BalanceBindAlipayClickListener(this, target));
        target.tv_diamonds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_diamonds, "field 'tv_diamonds'"), R.id.tv_diamonds, "field 'tv_diamonds'");
        target.tv_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
        target.gv_withdrawal_list = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_withdrawal_list, "field 'gv_withdrawal_list'"), R.id.gv_withdrawal_list, "field 'gv_withdrawal_list'");
        View view1 = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'click'");
        target.btn_submit = (Button) finder.castView(view1, R.id.btn_submit, "field 'btn_submit' and method 'click'");
        view1.setOnClickListener(new BalanceSubmitClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.tv_withdrawals_history, "method 'click'")).setOnClickListener(new BalanceWithdrawalsHistoryClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.tv_withdrawals_readme, "method 'click'")).setOnClickListener(new BalanceWithdrawalsReadmeClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.rl_titlebar = null;
        target.iv_left = null;
        target.tv_title = null;
        target.msv = null;
        target.siv_bind_alipay = null;
        target.tv_diamonds = null;
        target.tv_money = null;
        target.gv_withdrawal_list = null;
        target.btn_submit = null;
    }
}
