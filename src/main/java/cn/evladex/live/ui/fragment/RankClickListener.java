/*
 * A debounced click listener for HomeFragment that calls rank on each click and ignores which view
 * was clicked.
 */
package cn.evladex.live.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankClickListener extends DebouncingOnClickListener {
  RankClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment target) {
    this.viewBinder = viewBinder;
    this.fragment = target;
  }

  private HomeFragment$$ViewBinder viewBinder;

  private HomeFragment fragment;

  public void doClick(View p0) {
    fragment.rank();
  }
}
