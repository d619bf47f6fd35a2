/*
 * Both methods receive the pull-to-refresh view that fired, so one listener can serve several
 * lists.
 */
package cn.garratec.listener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * What a refresh screen does when the list is pulled down (reload) or up (load more).
 */
public interface OnPullRefreshListener {
    void onPullDownTo(PullToRefreshBase refreshView);

    void onPullUpTo(PullToRefreshBase refreshView);
}
