/*
 * Supplies ConvenientBanner with a new AdHolderView each time it asks for a holder, without
 * reading any fragment state.
 */
package cn.evladex.live.ui.home;

import cn.evladex.live.adapter.AdHolderView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

final class HotAdHolderCreator implements CBViewHolderCreator {
    final HomeHotFragment fragment;

    HotAdHolderCreator(HomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object createHolder() {
        return new AdHolderView();
    }
}
