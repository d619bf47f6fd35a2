/*
 * Finds HomeNewItemView's photo, name and viewer-count views under source and casts them into its
 * fields; unbind sets all three back to null. Each lookup throws when its id is missing from
 * item_home_new or the view has the wrong type, and its message names the field. The ids here have
 * to match the annotated fields of HomeNewItemView.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class HomeNewItemView$$ViewBinder<T extends HomeNewItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
        target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");

        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");

        view = (View) finder.findRequiredView(source, R.id.tv_people, "field 'tv_people'");
        target.tv_people = (TextView) finder.castView(view, R.id.tv_people, "field 'tv_people'");
    }

    @Override
    public void unbind(T target) {
        target.iv_photo = null;


        target.tv_name = null;


        target.tv_people = null;
    }
}
