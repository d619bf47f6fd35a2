/*
 * Horizontal strip of equally wide image tabs built from two parallel icon arrays. setDatas()
 * rebuilds the tabs, and a tap only reports its index to the OnTableClickListener. The highlighted
 * icon moves only when setCurItem or handleClickEffect is called, for example from that listener.
 */
package cn.garratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: one icon per tab, the selected tab showing its selected icon.
 */
public class BottomBar extends LinearLayout {
    /**
     * Empty until setDatas is called, so before that handleClickEffect finds no tabs and does
     * nothing.
     */
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private OnTableClickListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per icon; both arrays are in tab order.
     */
    public void setDatas(int[] normalIcons, int[] selectedIcons) {
        // selectedIcons must be at least as long as normalIcons, because handleClickEffect indexes
        // both arrays with every tab index.
        this.normalIcons = normalIcons;
        this.selectedIcons = selectedIcons;
        removeAllViews();
        for (int i = 0; i < normalIcons.length; i++) {
            ImageView tab = new ImageView(getContext());
            // Every tab starts with its normal icon, so none is shown as selected until setCurItem
            // is called.
            tab.setImageResource(normalIcons[i]);
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Zero width with weight 1 splits the bar evenly: four tabs on a 400px bar get 100px
            // each.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.gravity = Gravity.CENTER;
            addView(tab, params);
        }
    }

    public void setOnTableClickListener(OnTableClickListener listener) {
        this.listener = listener;
    }

    public void setCurItem(int position) {
        handleClickEffect(position);
    }

    /**
     * Shows the selected icon on position and the normal icon on every other tab.
     */
    public void handleClickEffect(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectedIcons[i] : normalIcons[i]);
        }
    }

    private static final class TabClickListener implements View.OnClickListener {
        private final BottomBar bar;
        private final int position;

        TabClickListener(BottomBar bar, int position) {
            this.bar = bar;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (bar.listener != null) {
                bar.listener.onTableClick(position);
            }
        }
    }

    public interface OnTableClickListener {
        void onTableClick(int position);
    }
}
