// Replaces ConvenientBanner of ConvenientBanner (com.bigkoo.convenientbanner), which Maven Central does
// not serve. Only the members the app calls, written from its callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per item of a list (made by the holders of a {@link CBViewHolderCreator}), a
 * row of indicator dots along the bottom, and, once {@link #startTurning(long)} is called, a
 * move to the next page (after the last, the first) at each interval.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager pager;
    private final LinearLayout indicatorLayout;
    private final ArrayList<ImageView> pointViews = new ArrayList<>();
    private final Handler handler = new Handler();
    private final TurnTask turnTask = new TurnTask();
    private CBViewHolderCreator holderCreator;
    private List<T> items;
    private int[] indicatorRes;
    private OnItemClickListener onItemClickListener;
    private boolean turning;
    private long turningTime;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorLayout, lp);
    }

    /** Shows the items of this list, one page each; the list is read again on notifyDataSetChanged. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> items) {
        this.holderCreator = holderCreator;
        this.items = items;
        pager.setAdapter(new PageAdapter());
        return this;
    }

    /** Shows one dot per page: {@code indicatorRes[0]} normal, {@code indicatorRes[1]} for the page shown. */
    public ConvenientBanner setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        indicatorLayout.removeAllViews();
        pointViews.clear();
        for (int i = 0; i < items.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            pointViews.add(pointView);
            indicatorLayout.addView(pointView);
        }
        CBPageChangeListener pageChangeListener = new CBPageChangeListener(pointViews, indicatorRes);
        pager.setOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(pager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Shows the list's current items again, and as many dots. */
    public void notifyDataSetChanged() {
        pager.getAdapter().notifyDataSetChanged();
        if (indicatorRes != null) {
            setPageIndicator(indicatorRes);
        }
    }

    /**
     * In this stub, turning goes on while the user touches the banner. The library instead stops
     * turning on touch down and starts it again on release.
     */
    public void startTurning(long turningTime) {
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /** Moves to the next page and comes again after the interval, while turning. */
    private class TurnTask implements Runnable {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                // Pages here jump from the last back to the first, and a swipe past either end
                // stops at the edge. The library's pager, by default, loops on endlessly in both
                // directions.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, turningTime);
        }
    }

    /** One page per item; pages are made again after notifyDataSetChanged. */
    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, items.get(position));
            view.setOnClickListener(new PageClickListener(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /** Tells the item click listener which page was tapped. */
    private class PageClickListener implements View.OnClickListener {
        private final int position;

        PageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        }
    }
}
