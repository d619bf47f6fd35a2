/*
 * A debounced click listener that forwards each click on the id row to MeFragment.onClick, which
 * opens the avatar dialog.
 */
package cn.evladex.live.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TvIdClickListener extends DebouncingOnClickListener {
  TvIdClickListener(MeFragment$$ViewBinder viewBinder, MeFragment target) {
    this.viewBinder = viewBinder;
    this.fragment = target;
  }

  private MeFragment$$ViewBinder viewBinder;

  private MeFragment fragment;

  public void doClick(View p0) {
    fragment.onClick(p0);
  }
}
