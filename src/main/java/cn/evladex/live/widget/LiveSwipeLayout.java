/*
 * Lets a horizontal swipe outside any visible ViewPager slide a content view sideways.
 * onInterceptTouchEvent takes over a gesture that moves past the touch slop horizontally while
 * staying within it vertically, and onTouchEvent then scrolls the content with the finger. On
 * release, a Scroller settles the content nearly a full width to the right (open) or back to zero
 * (closed), and computeScroll applies each step. setContentView must be called before any touch or
 * scroll reaches this layout, since every scroll goes to that view.
 */
package cn.evladex.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 直播间侧滑布局
 */
public class LiveSwipeLayout extends FrameLayout {

    private View mContent;
    private Scroller mScroller;
    private int touchSlop;
    private int screenWidth;
    private int startX;
    private int lastX;
    private int startY;
    private boolean dragging;
    private boolean isOpened;
    private boolean isScrollEnabled = true;
    /**
     * Filled by onLayout with ViewPagers found at any depth. A ViewGroup that is not a ViewPager
     * is searched, but a ViewPager's own children are not.
     */
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();

    public LiveSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public LiveSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContentView(View mContent) {
        this.mContent = mContent;
    }

    /**
     * 设置侧滑是否生效
     *
     * @param scrollEnabled
     */
    public void setScrollEnable(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Scrolls the content, not this layout, and keeps invalidating until the Scroller
            // reports that it has finished.
            mContent.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width and the pager list are refreshed only when the layout's bounds change.
        if (changed) {
            screenWidth = getWidth();
            collectViewPagers(viewPagers, this);
        }
    }

    /**
     * 收集所有的ViewPagers
     *
     * @param list
     * @param viewgroup
     */
    private void collectViewPagers(List<ViewPager> list, ViewGroup viewgroup) {
        for (int index = 0, count = viewgroup.getChildCount(); index < count; index++) {
            View view = viewgroup.getChildAt(index);
            if (view instanceof ViewPager) {
                list.add((ViewPager) view);
            } else if (view instanceof ViewGroup) {
                collectViewPagers(list, (ViewGroup) view);
            }
        }
    }

    /**
     * 拦截横向滑动；触点落在可见的ViewPager内时不拦截，交给ViewPager处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager touchedPager = null;
        if (viewPagers != null && viewPagers.size() != 0) {
            Rect pagerRect = new Rect();
            Iterator<ViewPager> iterator = this.viewPagers.iterator();
            ViewPager pager = null;
            while (iterator.hasNext()) {
                pager = iterator.next();

                // An invisible pager is skipped, and the pagers listed after it are still tested.
                if (pager.getVisibility() != View.VISIBLE) {
                    continue;
                }
                int[] location = new int[2];
                pager.getLocationOnScreen(location);
                pagerRect.left = location[0];
                pagerRect.top = location[1];
                // The size comes from the pager's own bounds, so the rectangle covers its
                // on-screen position plus its width and height.
                pagerRect.right = (pagerRect.left + pager.getRight() - pager.getLeft());
                pagerRect.bottom = (pagerRect.top + pager.getBottom() - pager.getTop());
                // The rectangle is on screen, so the touch is taken at its screen position too.
                if (pagerRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    touchedPager = pager;
                    break;
                }
            }
        }
        // 触点不在ViewPager内时才判断是否拦截
        if (touchedPager == null) {
            switch (ev.getAction()){
                //手指刚接触屏幕的动作
                case MotionEvent.ACTION_DOWN:
                    // Down records where the gesture began; lastX also seeds the per-move delta
                    // that onTouchEvent uses.
                    startX = lastX = (int) ev.getRawX();
                    startY = (int) ev.getRawY();
                    break;
                //手指在屏幕滑动动作
                case MotionEvent.ACTION_MOVE:
                    //当前X坐标
                    int moveX = (int) ev.getRawX();
                    // Either direction counts here; onTouchEvent decides whether the content
                    // actually moves. With a slop of 16, a move of 40 pixels across and 5 down is
                    // intercepted.
                    if (Math.abs(moveX - startX) > touchSlop && Math.abs((int) ev.getRawY() - startY) < touchSlop) {
                        return true;
                    }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            //手指在屏幕滑动动作
            case MotionEvent.ACTION_MOVE:{
                int moveX = (int) event.getRawX();
                // This is positive when the finger moves left. scrollBy with a negative delta
                // shifts the content right, so the content follows the finger.
                int deltaX = lastX - moveX;
                //当前点的X轴坐标
                lastX = moveX;

                // A drag starts only when scrolling is enabled and the motion is mostly
                // horizontal: rightward past the slop while closed, or leftward past the slop
                // while open. Once set, dragging stays true until the finger lifts.
                if (isScrollEnabled && moveX - startX > touchSlop&&
                        !isOpened
                        && Math.abs((int)event.getRawY() - startY) < touchSlop
                        ) {
                    dragging = true;//左->右，打开侧滑，占满屏幕
                }
                if (isScrollEnabled && startX - moveX > touchSlop
                        && isOpened
                        && Math.abs((int)event.getRawY() - startY) < touchSlop
                        ) {
                    dragging = true;//右->左，关闭侧滑
                }
                //手指移动偏移量 = 上一个坐标位置 - 当前坐标位置
                if (dragging) {
                    mContent.scrollBy(deltaX, 0);
                }
                break;
            }
            //手指刚离开屏幕的动作
            case MotionEvent.ACTION_UP:{
                dragging = false;
                // The content opens when it has scrolled at least half the width to the right.
                // With width 1080 and scrollX -600, remainWidth is 480, so the Scroller moves by
                // -479 to end at -1079 over 480 ms.
                if (mContent.getScrollX() <= -screenWidth / 2) {
                    int remainWidth = screenWidth + mContent.getScrollX();
                    mScroller.startScroll(mContent.getScrollX(), 0, -remainWidth + 1, 0, Math.abs(remainWidth));
                    postInvalidate();
                    isOpened = true;
                } else {
                    // Otherwise the content returns to scroll 0 at one millisecond per pixel:
                    // scrollX -300 goes back 300 pixels in 300 ms.
                    int scrollX = mContent.getScrollX();
                    mScroller.startScroll(mContent.getScrollX(), 0, -scrollX, 0, Math.abs(scrollX));
                    postInvalidate();
                    isOpened = false;
                }
                break;
            }
        }
        // Every event reaching this view is consumed, including those that start no drag.
        return true;
    }

}
