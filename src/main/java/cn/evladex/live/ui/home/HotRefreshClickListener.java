/*
 * Handles a click by asking the hot fragment to fetch its list again through requestHotList().
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class HotRefreshClickListener implements View.OnClickListener {
    final HomeHotFragment fragment;

    HotRefreshClickListener(HomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requestHotList();
    }
}
