/*
 * setTip and setTipProgress store their value and invalidate. onDraw lets ProgressBar draw the bar
 * first, then draws both icons as squares as tall as the content height, the grade icon flush with
 * the right padding and the level badge at the tip. tipProgress is kept apart from the bar's own
 * progress, so a plain setProgress does not move the badge.
 */
package cn.evladex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that draws a LevelTip on it: the level badge at the tip position and
 * the grade icon at the right end.
 */
public class TipProgress extends ProgressBar {
    private LevelTip tip;
    private int tipProgress;

    public TipProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TipProgress(Context context, AttributeSet attrs) {
        // Applies the platform's horizontal bar style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TipProgress(Context context) {
        this(context, null);
    }

    public void setTip(LevelTip tip) {
        this.tip = tip;
        invalidate();
    }

    /**
     * Sets the progress and moves the level badge to it.
     */
    public void setTipProgress(int progress) {
        tipProgress = progress;
        setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tip == null) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        int top = getPaddingTop();
        if (tip.gradeIcon != null) {
            drawIcon(canvas, tip.gradeIcon, right - size, top, size);
        }
        if (tip.levelIcon != null) {
            // A max of 0 or less is treated as 1, so the division below never divides by zero.
            int max = getMax() > 0 ? getMax() : 1;
            int progress = Math.max(0, Math.min(tipProgress, max));
            // The badge is centred on the progress point and kept inside the bar.
            int x = left + (right - left) * progress / max - size / 2;
            // Example: left 0, right 200, size 20, max 100 and progress 50 give x = 100 - 10 = 90;
            // at progress 0, x = -10 is clamped up to 0.
            x = Math.max(left, Math.min(x, right - size));
            drawIcon(canvas, tip.levelIcon, x, top, size);
        }
    }

    private static void drawIcon(Canvas canvas, Drawable icon, int x, int y, int size) {
        icon.setBounds(x, y, x + size, y + size);
        icon.draw(canvas);
    }
}
