/*
 * Wires R.id.retry to DialogGuard.retry through a debounced click listener when ButterKnife binds
 * a DialogGuard.
 */
package cn.evladex.live.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

/**
 * 为 {@link DialogGuard} 绑定重试按钮的点击。
 */
public class DialogGuard$$ViewBinder<T extends DialogGuard> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with the quoted description if the layout has no retry view.
        view = (View) finder.findRequiredView(source, R.id.retry, "method 'retry'");
        view.setOnClickListener(new RetryClickAction(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
