/*
 * Binds and releases the three views used by BaseFragmentWithTabsAndPager. bind looks each id up
 * in source, fails if the view is absent, casts it and stores it in the matching public field.
 * unbind sets those fields back to null, so the target no longer holds the views.
 */
package cn.evladex.live.ui.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evladex.live.R;
import cn.garratec.widget.PagerSlidingTabStrip;

public class BaseFragmentWithTabsAndPager$$ViewBinder<T extends BaseFragmentWithTabsAndPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted descriptions are used only to name the field in the error raised when the lookup
    // or cast fails.
    target.tabs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.tv_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.pager = null;
    target.tv_tips = null;
  }
}
