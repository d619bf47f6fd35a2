/*
 * Makes a FrameLayout checkable by passing each Checkable call on to the direct children that
 * implement Checkable. Those children are gathered into a list by the single-argument addView and
 * by onFinishInflate, which scans the children inflated from XML. setChecked and toggle act on
 * every gathered child, and isChecked reports true only when all of them are checked.
 */
package cn.evladex.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过FrameLayout的child来实现checkable功能
 */
public class CheckedFrameLayout extends FrameLayout implements Checkable {
    /**
     * The Checkable methods act only on this list, so a checkable child that never passed through
     * either gathering path is ignored.
     */
    private List<Checkable> checkableChildren = new ArrayList<Checkable>();

    public CheckedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedFrameLayout(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        if (child instanceof Checkable) {
            checkableChildren.add((Checkable) child);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0, j = getChildCount(); i < j; i++) {
            if (getChildAt(i) instanceof Checkable) {
                checkableChildren.add((Checkable) getChildAt(i));
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        for (Checkable c : checkableChildren) {
            c.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        // With no checkable children the loop never runs, so the layout reports itself as checked.
        for (Checkable c : checkableChildren) {
            if (!c.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void toggle() {
        // Each child flips its own state, so children that disagree before the call still disagree
        // after it.
        for (Checkable c : checkableChildren) {
            c.toggle();
        }
    }

}
