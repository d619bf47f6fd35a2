// Replaces PullToRefreshListView of Android-PullToRefresh (com.handmark.pulltorefresh.library),
// which Maven Central does not serve. Only the members the app calls, written from its callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView. The start indicator is the list's first header row (not
 * clickable), so item positions count from 1; the app's item click listeners rely on that.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void addStartIndicator(TextView indicator) {
        // A frame whose only child is gone measures 0 high, so the row takes no room when idle.
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        getRefreshableView().addHeaderView(frame, null, false);
    }
}
