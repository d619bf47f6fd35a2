/*
 * Opens the live player for a tapped row of the new list, putting the Live item under the "live"
 * Bundle key.
 */
package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Live;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;

final class NewItemClickListener implements AdapterView.OnItemClickListener {
    final HomeNewFragment fragment;

    NewItemClickListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the adapter index directly, unlike the hot and focus lists,
        // which is right only while this list has no header views.
        Live live = (Live)fragment.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("live", live);
        fragment.startActivity(LiveMediaPlayerActivity.class, bundle);
    }
}
