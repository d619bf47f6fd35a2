/*
 * Same contract as the linear base, but built on a bindable relative layout. ButterKnife binds the
 * annotated children after inflation. Every notifyItemAction overload ends in the three-argument
 * form, which adds the row position and calls the listener. The shorter forms supply the bound
 * item and, if missing, this view as sender.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public abstract class BaseRelativeItemView<T> extends BindableRelativeLayout<T> {
    public BaseRelativeItemView(Context context) {
        super(context);
    }

    public BaseRelativeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseRelativeItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void notifyItemAction(int actionId, T item, View sender) {
        // Actions are ignored when no listener has been set.
        if (this.viewEventListener != null) {
            this.viewEventListener.onViewEvent(actionId, item, this.position, sender);
        }
    }

    @Override
    public void notifyItemAction(int actionId, View sender) {
        this.notifyItemAction(actionId, this.item, sender);
    }

    @Override
    public void notifyItemAction(int actionId) {
        this.notifyItemAction(actionId, this.item, this);
    }
}
