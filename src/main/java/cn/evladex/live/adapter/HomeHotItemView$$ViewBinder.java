/*
 * Finds eight child views of HomeHotItemView under source by id, casts each to its declared type,
 * and stores it in the field of the same name; unbind sets the same eight fields back to null.
 * Each lookup throws with a message naming the field when its id is missing from item_home or the
 * view has the wrong type. The order of lookups does not matter, because each one only writes its
 * own field.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class HomeHotItemView$$ViewBinder<T extends HomeHotItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // tv_hot is required in every row even though HomeHotItemView makes it visible only at
        // position 0, so the layout must contain it for all positions.
        view = (View) finder.findRequiredView(source, R.id.tv_hot, "field 'tv_hot'");
        target.tv_hot = (TextView) finder.castView(view, R.id.tv_hot, "field 'tv_hot'");

        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");

        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");

        view = (View) finder.findRequiredView(source, R.id.tv_people, "field 'tv_people'");
        target.tv_people = (TextView) finder.castView(view, R.id.tv_people, "field 'tv_people'");

        view = (View) finder.findRequiredView(source, R.id.iv_avator, "field 'iv_avator'");
        target.iv_avator = (ImageView) finder.castView(view, R.id.iv_avator, "field 'iv_avator'");

        view = (View) finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
        target.iv_vip = (ImageView) finder.castView(view, R.id.iv_vip, "field 'iv_vip'");

        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");

        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    }

    /**
     * Nulling every bound field drops the item's references to its views, so unbind must list
     * every field that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.tv_hot = null;

        target.iv_cover = null;

        target.tv_time = null;

        target.tv_people = null;

        target.iv_avator = null;

        target.iv_vip = null;

        target.tv_name = null;

        target.tv_desc = null;
    }
}
