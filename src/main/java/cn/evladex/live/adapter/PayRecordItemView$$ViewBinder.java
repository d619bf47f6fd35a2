/*
 * Connects the four payment-record text views of a PayRecordItemView to its inflated layout and
 * releases them on unbind.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class PayRecordItemView$$ViewBinder<T extends PayRecordItemView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_pay_channel, "field 'tv_pay_channel'");
        target.tv_pay_channel = (TextView) finder.castView(view, R.id.tv_pay_channel, "field 'tv_pay_channel'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_date, "field 'tv_pay_date'");
        target.tv_pay_date = (TextView) finder.castView(view, R.id.tv_pay_date, "field 'tv_pay_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
        target.tv_pay_money = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_cats, "field 'tv_pay_cats'");
        target.tv_pay_cats = (TextView) finder.castView(view, R.id.tv_pay_cats, "field 'tv_pay_cats'");
    }

    @Override
    public void unbind(T target) {
        target.tv_pay_channel = null;
        target.tv_pay_date = null;
        target.tv_pay_money = null;
        target.tv_pay_cats = null;
    }
}
