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
        view = (View) finder.a(source, R.id.tv_pay_channel, "field 'tv_pay_channel'");
        target.tv_pay_channel = (TextView) ButterKnife.Finder.a(view);
        view = (View) finder.a(source, R.id.tv_pay_date, "field 'tv_pay_date'");
        target.tv_pay_date = (TextView) ButterKnife.Finder.a(view);
        view = (View) finder.a(source, R.id.tv_pay_money, "field 'tv_pay_money'");
        target.tv_pay_money = (TextView) ButterKnife.Finder.a(view);
        view = (View) finder.a(source, R.id.tv_pay_cats, "field 'tv_pay_cats'");
        target.tv_pay_cats = (TextView) ButterKnife.Finder.a(view);
    }

    @Override
    public void unbind(T target) {
        // Clears all four fields set in bind.
        target.tv_pay_channel = null;
        target.tv_pay_date = null;
        target.tv_pay_money = null;
        target.tv_pay_cats = null;
    }
}
