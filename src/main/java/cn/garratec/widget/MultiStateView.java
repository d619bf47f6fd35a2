/*
 * FrameLayout that keeps at most one view for each of the four states and makes only the current
 * state's view visible, setting the others to GONE. State views are inflated from layout ids,
 * either from the attributes in the constructor or later through setViewForState, and added as
 * children. The content view is the first other child added. Every change of views or state ends
 * in showViewForState, which walks the four states and sets their visibility.
 */
package cn.garratec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.garratec.R;

/**
 * Shows one of four states: the content (the child given in the layout), an error view, an empty
 * view or a loading view. The state views are the layouts named by app:msv_errorView,
 * app:msv_emptyView and app:msv_loadingView; app:msv_viewState is the first state (content by
 * default). Other children added later stay as they are.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;
    /**
     * Starting at content means a constructor call with the default state changes nothing; each
     * state view was already hidden as it was added.
     */
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int loadingLayout = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        int emptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        int errorLayout = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        int state = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        // Each is passed false, so building the views leaves the state at content; the state from
        // the attribute is applied once, at the end.
        if (loadingLayout != 0) {
            setViewForState(loadingLayout, VIEW_STATE_LOADING, false);
        }
        if (emptyLayout != 0) {
            setViewForState(emptyLayout, VIEW_STATE_EMPTY, false);
        }
        if (errorLayout != 0) {
            setViewForState(errorLayout, VIEW_STATE_ERROR, false);
        }
        // Runs before the layout's own children are added, so the content view is not known yet;
        // addView later hides it if another state is current.
        setViewState(state);
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing. A value outside 0 to 3 is stored anyway,
        // and then all four views are hidden.
        if (state != mViewState) {
            mViewState = state;
            showViewForState();
        }
    }

    /**
     * The view shown for state, or null.
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
            default:
                return null;
        }
    }

    /**
     * Replaces the view of state with the layout layoutRes, and shows it when switchToState.
     */
    public void setViewForState(int layoutRes, int state, boolean switchToState) {
        // Inflating with this view as parent but without attaching builds FrameLayout layout
        // params from the layout's root attributes.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        View old = getView(state);
        if (old != null) {
            // Only one view per state is kept, so the previous view for that state is taken out of
            // the layout.
            removeView(old);
        }
        switch (state) {
            case VIEW_STATE_ERROR:
                mErrorView = view;
                break;
            case VIEW_STATE_EMPTY:
                mEmptyView = view;
                break;
            case VIEW_STATE_LOADING:
                mLoadingView = view;
                break;
            // Any other value, including unknown numbers, replaces the content view.
            default:
                mContentView = view;
                break;
        }
        // Calls the superclass directly, skipping the override below; index -1 appends, so the
        // state view is drawn above the earlier children.
        super.addView(view, -1, view.getLayoutParams());
        if (switchToState) {
            // Sets the field directly instead of going through setViewState, because
            // showViewForState runs next in any case.
            mViewState = state;
        }
        showViewForState();
    }

    /**
     * The first child that is not a state view becomes the content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children from the layout XML arrive here, so the first of them becomes the content;
        // later ones stay visible and are not managed.
        if (mContentView == null && child != mErrorView && child != mEmptyView && child != mLoadingView) {
            mContentView = child;
        }
        super.addView(child, index, params);
        // Applies the current state right away, so a content child added while another state is
        // current is hidden at once.
        showViewForState();
    }

    private void showViewForState() {
        // Relies on the four state constants being consecutive from 0 to 3.
        for (int state = VIEW_STATE_CONTENT; state <= VIEW_STATE_LOADING; state++) {
            View view = getView(state);
            if (view != null) {
                view.setVisibility(state == mViewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
