package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

/**
 * Assigns the avatar, name and delete views. The delete click is wired in GuardItemView.bind, not
 * here.
 */
public class GuardItemView$$ViewBinder<T extends GuardItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.iv_user_avator, "field 'iv_user_avator'");
        target.iv_user_avator = (ImageView) ButterKnife.Finder.a(view);

        view = (View) finder.a(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = (TextView) ButterKnife.Finder.a(view);

        view = (View) finder.a(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = (ImageView) ButterKnife.Finder.a(view);
    }

    /**
     * Clears all three view references so the item stops holding its views after unbind.
     */
    @Override
    public void unbind(T target) {
        target.iv_user_avator = null;

        target.tv_user_name = null;

        target.iv_delete = null;
    }
}
