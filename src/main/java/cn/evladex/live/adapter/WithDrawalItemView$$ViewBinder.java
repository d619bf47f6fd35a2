/*
 * Assigns the money, date and status text views of a WithDrawalItemView, and nulls them again on
 * unbind.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class WithDrawalItemView$$ViewBinder<T extends WithDrawalItemView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    }

    @Override
    public void unbind(T target) {
        target.tv_money = null;
        target.tv_date = null;
        target.tv_status = null;
    }
}
