/*
 * Handles a click by passing 1 to onSwitch on the PageChangeManager singleton, without reading the
 * stored fragment.
 */
package cn.evladex.live.ui.home;

import android.view.View;

import cn.garratec.helper.PageChangeManager;

final class NewSwitchClickListener implements View.OnClickListener {
    final HomeNewFragment fragment;

    NewSwitchClickListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PageChangeManager.getInstance().onSwitch(1);
    }
}
