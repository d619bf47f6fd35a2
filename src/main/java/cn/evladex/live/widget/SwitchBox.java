/*
 * Adds no behaviour to CompoundButton: clicks toggle the checked state as in the platform class,
 * and each constructor only passes its arguments on.
 */
package cn.evladex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A two-state button, such as follow / unfollow, whose look comes from its checked-state
 * background.
 */
public class SwitchBox extends CompoundButton {

    public SwitchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SwitchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchBox(Context context) {
        super(context);
    }
}
