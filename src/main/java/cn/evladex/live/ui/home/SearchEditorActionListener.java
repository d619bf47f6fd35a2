/*
 * Starts a search when the keyboard's search action is pressed and ignores all other editor
 * actions.
 */
package cn.evladex.live.ui.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
        }
        // Returns false even after searching, so the event is not reported as handled.
        return false;
    }
}
