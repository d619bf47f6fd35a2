// Replaces PullToRefreshBase of Android-PullToRefresh (com.handmark.pulltorefresh.library), which Maven
// Central does not serve. Only the members the app calls, written from its callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout holding the refreshable view between a start indicator (above) and an end
 * indicator (below). Dragging down while the view is at its top, or up while it is at its bottom
 * (mode {@link Mode#BOTH} only), shows the indicator; letting go far enough starts a refresh:
 * the indicator stays until {@link #onRefreshComplete()} and the listener is called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    /** Called when a pull from the start (down) or from the end (up) starts a refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Drag distance per pixel of indicator height. */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private final int touchSlop;
    private final int refreshHeight;
    /**
     * The mode always starts as PULL_FROM_START: this stub ignores a ptrMode attribute in the
     * layout, unlike the library, which reads it, so only setMode changes the mode here.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private float downY;
    /** 1 while pulling from the start, -1 while pulling from the end, 0 otherwise. */
    private int pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (48 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        // The layout's attributes, its id among them, are passed on to the wrapped view as well.
        // Clearing the id keeps the wrapped view from repeating the wrapper's id. The library
        // instead gives the lists and grids it makes ids of its own.
        refreshableView.setId(View.NO_ID);
        startIndicator = createIndicator(context);
        endIndicator = createIndicator(context);
        addStartIndicator(startIndicator);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(endIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the wrapped view; the layout's attributes are handed on to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first content at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last content at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the start indicator; by default above the wrapped view. */
    protected void addStartIndicator(TextView indicator) {
        addView(indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setVisibility(View.GONE);
        return indicator;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start, as a finished pull down does. */
    public final void setRefreshing() {
        startRefresh(true);
    }

    /** Ends the refresh: the indicators go away and pulls work again. */
    public final void onRefreshComplete() {
        refreshing = false;
        showIndicator(startIndicator, 0, null);
        showIndicator(endIndicator, 0, null);
    }

    private void startRefresh(boolean fromStart) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showIndicator(fromStart ? startIndicator : endIndicator, refreshHeight, fromStart ? "正在刷新…" : "正在加载…");
        if (refreshListener != null) {
            if (fromStart) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private static void showIndicator(TextView indicator, int height, CharSequence label) {
        indicator.setText(label);
        indicator.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = height;
        indicator.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !isReadyForPullStart() && !(mode == Mode.BOTH && isReadyForPullEnd())) {
            return false;
        }
        track(event);
        return true;
    }

    /** Follows a drag; returns true once it has become a pull. */
    private boolean track(MotionEvent event) {
        // While a refresh runs, this stub lets touches pass through, so the wrapped view keeps
        // scrolling. The library by default does the opposite: with scrolling while refreshing
        // off, it takes those touches itself.
        if (refreshing) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    if (dy > touchSlop && isReadyForPullStart()) {
                        pulling = 1;
                    } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                        pulling = -1;
                    }
                }
                if (pulling != 0) {
                    int height = (int) Math.max(0, dy * pulling / FRICTION);
                    boolean far = height >= refreshHeight;
                    showIndicator(pulling > 0 ? startIndicator : endIndicator, height, pulling > 0
                            ? (far ? "释放立即刷新" : "下拉刷新") : (far ? "释放立即加载" : "上拉加载更多"));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    boolean fromStart = pulling > 0;
                    pulling = 0;
                    // On release, this stub drops the indicator to zero height at once, unlike the
                    // library, which scrolls it back smoothly. If the pull went far enough,
                    // startRefresh then shows the indicator again at full height.
                    showIndicator(fromStart ? startIndicator : endIndicator, 0, null);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dy * (fromStart ? 1 : -1) / FRICTION >= refreshHeight) {
                        startRefresh(fromStart);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return pulling != 0;
    }
}
