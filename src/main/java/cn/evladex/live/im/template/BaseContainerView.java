/*
 * A LinearLayout that only adds two public fields, a tag string and a content view, for template
 * code to set; it has no logic.
 */
package cn.evladex.live.im.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BaseContainerView extends LinearLayout {

    public String tag;

    public View contentView = null;

    public BaseContainerView(Context context) {
        super(context);
    }

    public BaseContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
