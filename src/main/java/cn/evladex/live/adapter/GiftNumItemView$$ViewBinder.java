/*
 * Finds the count and description text views of GiftNumItemView under source and assigns them to
 * its fields; unbind sets both back to null. Each lookup throws if its id is missing from the
 * layout or if the view found cannot be cast to TextView.
 */
package cn.evladex.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class GiftNumItemView$$ViewBinder<T extends GiftNumItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_gift_num, "field 'tv_gift_num'");
        target.tv_gift_num = (TextView) finder.castView(view, R.id.tv_gift_num, "field 'tv_gift_num'");

        view = (View) finder.findRequiredView(source, R.id.tv_gift_desc, "field 'tv_gift_desc'");
        target.tv_gift_desc = (TextView) finder.castView(view, R.id.tv_gift_desc, "field 'tv_gift_desc'");
    }

    @Override
    public void unbind(T target) {
        target.tv_gift_num = null;
        target.tv_gift_desc = null;
    }
}
