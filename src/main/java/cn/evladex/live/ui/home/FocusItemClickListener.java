package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.evladex.live.bean.Live;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;

final class FocusItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFocusFragment fragment;

    FocusItemClickListener(HomeFocusFragment homefocusfragment) {
        fragment = homefocusfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Assumes exactly one header view above the items, so list position i maps to adapter item
        // i - 1.
        Live live = (Live)fragment.getAdapter().getItem(i - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("live", live);
        fragment.startActivity(LiveMediaPlayerActivity.class, bundle);
    }
}
