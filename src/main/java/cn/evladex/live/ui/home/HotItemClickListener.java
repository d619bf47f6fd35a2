/*
 * Opens the live player for a tapped row of the hot list, passing the matching Live item under the
 * "live" Bundle key.
 */
package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Live;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;

final class HotItemClickListener implements AdapterView.OnItemClickListener {
    final HomeHotFragment fragment;

    HotItemClickListener(HomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so subtracting the header count gives the adapter
        // index; with two headers, position 5 is item 3.
        int headerCount = fragment.getListView().getHeaderViewsCount();
        Live live = (Live)fragment.getAdapter().getItem(position - headerCount);
        Bundle bundle = new Bundle();
        bundle.putSerializable("live", live);
        fragment.startActivity(LiveMediaPlayerActivity.class, bundle);
    }
}
