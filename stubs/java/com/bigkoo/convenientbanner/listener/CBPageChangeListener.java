// Replaces CBPageChangeListener of ConvenientBanner (com.bigkoo.convenientbanner), which Maven Central
// does not serve. Written from its callers.
package com.bigkoo.convenientbanner.listener;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Keeps a row of indicator dots in step with a pager: the dot of the page selected shows
 * {@code indicatorRes[1]}, the others {@code indicatorRes[0]}.
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ArrayList<ImageView> pointViews;
    private final int[] indicatorRes;

    public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] indicatorRes) {
        this.pointViews = pointViews;
        this.indicatorRes = indicatorRes;
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(indicatorRes[i == index ? 1 : 0]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
