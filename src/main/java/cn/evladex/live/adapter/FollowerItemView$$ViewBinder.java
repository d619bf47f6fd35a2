/*
 * Finds FollowerItemView's nickname text view and avatar image view under source, casts them into
 * the target's fields, and sends clicks on either one to the target's single onClick. unbind sets
 * both fields back to null so the item stops referencing those views.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evladex.live.R;

public class FollowerItemView$$ViewBinder<T extends FollowerItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description in its message when the id is missing from
        // the inflated layout, so the item layout must contain both ids.
        view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onClick'");
        target.tv_nickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tv_nickname' and method 'onClick'");
        // The debouncing wrapper drops clicks that arrive before its posted re-enable runs, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_avator, "field 'iv_avator' and method 'onClick'");
        target.iv_avator = (ImageView) finder.castView(view, R.id.iv_avator, "field 'iv_avator' and method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_nickname = null;
        target.iv_avator = null;
    }
}
