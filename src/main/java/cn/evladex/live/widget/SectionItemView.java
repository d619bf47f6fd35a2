/*
 * The row is built in code at construction. Every constructor ends in init, which lays the row out
 * horizontally with 15dp side padding, reads the three attributes and adds the children in the
 * order icon, main text, sub text. The main text takes all leftover width, which pushes the sub
 * text to the right edge. Afterwards only the two texts can change; the icon is fixed once built.
 */
package cn.evladex.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evladex.live.R;

/**
 * A settings row: an optional icon, the main text on the left and the sub text on the right. The
 * XML attributes siv_icon, siv_mainText and siv_subText give the starting values.
 */
public class SectionItemView extends LinearLayout {
    private TextView mainText;
    private TextView subText;

    public SectionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SectionItemView(Context context) {
        super(context);
        // With null attrs the styled attributes hold no values, so the row starts with no icon and
        // empty texts.
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionItemView);
        Drawable icon = a.getDrawable(R.styleable.SectionItemView_siv_icon);
        String main = a.getString(R.styleable.SectionItemView_siv_mainText);
        String sub = a.getString(R.styleable.SectionItemView_siv_subText);
        // All three values are read before recycle, since the array must not be used after it.
        a.recycle();

        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The gap between icon and main text is half the side padding in pixels, rounded down
            // by integer division.
            iconParams.rightMargin = padding / 2;
            addView(iconView, iconParams);
        }
        mainText = new TextView(context);
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mainText.setTextColor(Color.parseColor("#333333"));
        mainText.setText(main);
        // Width 0 with weight 1 lets the main text fill whatever space the sub text leaves.
        addView(mainText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        subText = new TextView(context);
        subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subText.setTextColor(Color.parseColor("#999999"));
        subText.setText(sub);
        addView(subText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMainText(String text) {
        mainText.setText(text);
    }

    public void setSubText(String text) {
        subText.setText(text);
    }
}
