package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Live;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;

final class FocusItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFocusFragment fragment;

    FocusItemClickListener(HomeFocusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes exactly one header view above the items, so list position p maps to adapter item
        // p - 1.
        Live live = (Live)fragment.getAdapter().getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("live", live);
        fragment.startActivity(LiveMediaPlayerActivity.class, bundle);
    }
}
