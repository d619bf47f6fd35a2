/*
 * Play button of the search user dialog. It opens LiveMediaPlayerActivity for the activity's
 * selectedLive, passed as the serializable "live" extra, and does nothing when no result is
 * selected.
 */
package cn.evladex.live.ui.home;

import android.os.Bundle;
import android.view.View;

import cn.evladex.live.ui.live.LiveMediaPlayerActivity;

final class SearchPlayClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchPlayClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.selectedLive != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("live", activity.selectedLive);
            activity.startActivity(false, LiveMediaPlayerActivity.class, bundle);
        }
    }
}
