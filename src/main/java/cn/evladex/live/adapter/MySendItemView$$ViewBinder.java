package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class MySendItemView$$ViewBinder<T extends MySendItemView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
        target.tv_order = (TextView) finder.castView(view, R.id.tv_order, "field 'tv_order'");
        view = (View) finder.findRequiredView(source, R.id.iv_user_avator, "field 'iv_user_avator'");
        target.iv_user_avator = (ImageView) finder.castView(view, R.id.iv_user_avator, "field 'iv_user_avator'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the target keeps no views.
        target.tv_order = null;
        target.iv_user_avator = null;
        target.tv_user_name = null;
        target.tv_money = null;
    }
}
