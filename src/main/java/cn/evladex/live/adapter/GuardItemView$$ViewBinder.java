/*
 * Finds GuardItemView's avatar, name and delete views under source and casts each into the
 * matching field. unbind sets all three back to null. Each lookup throws when its id is missing or
 * the view has the wrong type, so item_live_guard must contain all three ids.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class GuardItemView$$ViewBinder<T extends GuardItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_user_avator, "field 'iv_user_avator'");
        target.iv_user_avator = (ImageView) finder.castView(view, R.id.iv_user_avator, "field 'iv_user_avator'");

        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");

        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    }

    /**
     * Clearing the fields lets the views be released while the item object is still referenced.
     */
    @Override
    public void unbind(T target) {
        target.iv_user_avator = null;

        target.tv_user_name = null;

        target.iv_delete = null;
    }
}
