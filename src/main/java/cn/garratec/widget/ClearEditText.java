/*
 * Focus changes and text changes both work out again whether the right compound drawable should be
 * the clear icon. onTouchEvent checks where an ACTION_UP lands and empties the text when it falls
 * on that icon. The left, top and bottom drawables are passed back unchanged each time.
 * shakeAnimation() is a separate static helper that callers can play on any view.
 */
package cn.garratec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties the field. The icon is the layout's drawableRight, or the platform's clear icon.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right-hand drawable in the left, top, right, bottom array.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds already on
        // the drawable, so they are set once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Starts hidden until the field has both focus and text.
        setClearIconVisible(false);
    }

    /**
     * A horizontal shake of counts cycles in one second.
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 10px to the right and back; the CycleInterpolator repeats this counts times, so 5
        // gives five shakes within the second.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        return animation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the total right padding and the plain right padding. With
            // width 300, total right padding 60 and right padding 10, only x from 240 to 290
            // counts.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // Emptying the text triggers onTextChanged, which hides the icon again.
                setText("");
            }
        }
        // The event still goes to EditText, so normal cursor and focus handling run after a clear
        // as well.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the super constructor, before the icon exists.
        if (clearDrawable != null) {
            // Uses the current focus, so text set while the field is unfocused keeps the icon
            // hidden.
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
