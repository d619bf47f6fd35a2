/*
 * Closes the search screen when the cancel text is tapped.
 */
package cn.evladex.live.ui.home;

import android.view.View;

final class SearchCancelClickListener implements android.view.View.OnClickListener {
    final SearchActivity activity;

    SearchCancelClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
