/*
 * Binds the five views a SearchItemView declares with @Bind (avatar, VIP icon, name, description
 * and state) and clears them on unbind.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class SearchItemView$$ViewBinder<T extends SearchItemView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_avator, "field 'iv_avator'");
        target.iv_avator = (ImageView) finder.castView(view, R.id.iv_avator, "field 'iv_avator'");
        view = (View) finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
        target.iv_vip = (ImageView) finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = (TextView) finder.castView(view, R.id.tv_state, "field 'tv_state'");
    }

    @Override
    public void unbind(T target) {
        target.iv_avator = null;
        target.iv_vip = null;
        target.tv_name = null;
        target.tv_desc = null;
        target.tv_state = null;
    }
}
