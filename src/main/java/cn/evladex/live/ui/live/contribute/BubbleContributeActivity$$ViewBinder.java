/*
 * Binds the ranking screen's views for ButterKnife. bind looks up ll_left and tv_title as required
 * views and casts them into the activity's fields, then gives the retry view a RetryClickListener
 * that calls the activity's retry. unbind clears only the two fields, and the retry listener stays
 * on its view.
 */
package cn.evladex.live.ui.live.contribute;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class BubbleContributeActivity$$ViewBinder<T extends BubbleContributeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.ll_left, "field 'll_left'"), R.id.ll_left, "field 'll_left'");
        target.ll_left = (LinearLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = (View) finder.findRequiredView(source, R.id.retry, "method 'retry'");
        view.setOnClickListener(new RetryClickListener(this, target));
    }

    @Override public void unbind(final T target) {
        target.ll_left = null;
        target.tv_title = null;
    }
}
