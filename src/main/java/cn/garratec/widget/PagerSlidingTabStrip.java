/*
 * Horizontally scrollable row of equal-width text tabs bound to one ViewPager. setViewPager()
 * registers a page listener, builds one TextView per adapter page and colours them. After that,
 * only the listener changes currentPosition and currentPositionOffset. onPageScrolled updates
 * those two fields and redraws, so onDraw can place the underline between two tabs. onPageSelected
 * also recolours the text and scrolls the chosen tab toward the middle. The tabs do not follow
 * later adapter changes unless setViewPager is called again.
 */
package cn.garratec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garratec.R;
import cn.garratec.util.Utils;

/**
 * Tabs for a ViewPager, one per page titled by the adapter's getPageTitle, with a line under the
 * current tab that follows the pager's scrolling. A tap on a tab shows its page. The current
 * tab's text and line take the colour of the pstsSelectedColor attribute, pink by default.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.rgb(0xfa, 0x4b, 0x6a);
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);

    /**
     * The scroll view's only child. The tabs sit in it in page order, so a child index equals a
     * page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    /**
     * Page index reported by the pager; together with currentPositionOffset, a fraction from 0 to
     * 1, it places the underline between this tab and the next.
     */
    private int currentPosition;
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the container at least as wide as the strip, so the weighted tabs share the full
        // width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns drawing on so the underline is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The underline is 2dp tall, converted to pixels, which is 6px at density 3.
        indicatorHeight = Utils.dip2px(context, 2);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        selectedColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsSelectedColor, SELECTED_COLOR);
        a.recycle();
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new PageListener(this));
        // Starts from the pager's current page with no scroll offset, so the first draw puts the
        // line under that tab.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Without an adapter no tabs are built, and onDraw then returns early.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            // getPageTitle returns null unless the adapter overrides it, which leaves the tab
            // blank.
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new TabClickListener(pager, i));
            // Zero width with weight 1 gives every tab an equal share: three tabs on 360px are
            // 120px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedColor : NORMAL_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Between two pages the line moves part of the way to the next tab.
        if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // With tab 0 at 0 to 120 and tab 1 at 120 to 240, an offset of 0.25 puts the line from
            // 30 to 150.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int height = getHeight();
        // Drawn in onDraw, before the children, so the tab views paint over the line where they
        // overlap it.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private static final class TabClickListener implements View.OnClickListener {
        private final ViewPager pager;
        private final int position;

        TabClickListener(ViewPager pager, int position) {
            this.pager = pager;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Moving to another page fires onPageSelected, which updates the colours, the scroll
            // and the underline.
            pager.setCurrentItem(position);
        }
    }

    private static final class PageListener implements ViewPager.OnPageChangeListener {
        private final PagerSlidingTabStrip strip;

        PageListener(PagerSlidingTabStrip strip) {
            this.strip = strip;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While the user drags, position is the page at the left edge and positionOffset is
            // its fraction toward the next; only a redraw is needed here, not a recolour.
            strip.currentPosition = position;
            strip.currentPositionOffset = positionOffset;
            strip.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            strip.currentPosition = position;
            strip.currentPositionOffset = 0;
            // Text colours change only once a page is selected, not during the drag.
            strip.updateTabColors();
            View tab = strip.tabsContainer.getChildAt(position);
            if (tab != null) {
                // Centres the tab: with a 360px strip and a 120px tab at left 480, the target is
                // 480 - 120 = 360; the scroll view clamps targets past either end.
                strip.smoothScrollTo(tab.getLeft() - (strip.getWidth() - tab.getWidth()) / 2, 0);
            }
            // Redraws with offset 0, so the line sits exactly under the selected tab.
            strip.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
