/*
 * Base for list-item views on a bindable linear layout. Once the layout is inflated, it binds the
 * annotated child views with ButterKnife. Item actions go to the adapter's listener together with
 * the row position. The two shorter notifyItemAction overloads fill in the currently bound item,
 * and this view as sender when none is given, then delegate to the full form.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableLinearLayout;

public abstract class BaseLinearItemView<T> extends BindableLinearLayout<T> {
    public BaseLinearItemView(Context context) {
        super(context);
    }

    public BaseLinearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLinearItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseLinearItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void notifyItemAction(int actionId, T item, View sender) {
        // With no listener registered, the action is dropped without error.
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
