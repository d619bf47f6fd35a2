/*
 * Base for screens with a top bar. initNaviView looks up the bar's three views, fills the title
 * and the optional right text from the subclass hooks title() and right(), and attaches the click
 * handlers. A left click goes to the listener returned by setOnToolBarListener, or finishes the
 * activity when that listener is null. The right text gets a click handler only when a listener
 * exists. initNaviView uses the looked-up views at once, so it must run after the content holding
 * those ids is in place.
 */
package cn.garratec.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garratec.R;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.listener.OnToolBarListener;

/**
 * Activity with a navigation bar: a back icon on the left, the title, and a text on the right.
 * The bar's views are in the layout as tv_title, iv_left and tv_right.
 */
public abstract class BaseNaviActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> {
    protected TextView tv_title;
    protected ImageView iv_left;
    protected TextView tv_right;

    /**
     * Finds the bar's views, shows title() and right(), and wires the clicks: left goes to the
     * toolbar listener's clickLeft or else finishes, right goes to clickRight.
     */
    public void initNaviView() {
        tv_title = getView(R.id.tv_title);
        iv_left = getView(R.id.iv_left);
        tv_right = getView(R.id.tv_right);
        tv_title.setText(title());
        // right() is read once. An Integer goes through setText(int) as a string resource id, any
        // other non-null object shows its toString, and null leaves the view's text as the layout
        // set it.
        Object right = right();
        if (right instanceof Integer) {
            tv_right.setText((Integer) right);
        } else if (right != null) {
            tv_right.setText(right.toString());
        }
        // The listener is fetched once and shared by both handlers, so a different value returned
        // by setOnToolBarListener later does not reach this bar.
        OnToolBarListener listener = setOnToolBarListener();
        iv_left.setOnClickListener(new LeftClickListener(this, listener));
        // With no listener, this method attaches no handler to the right text.
        if (listener != null) {
            tv_right.setOnClickListener(new RightClickListener(listener));
        }
    }

    protected abstract String title();

    /**
     * Text on the right of the bar: a string, or an Integer string resource; null for none.
     */
    public Object right() {
        return null;
    }

    /**
     * Listener for the bar's clicks; null leaves the left click to finish the screen.
     */
    public OnToolBarListener setOnToolBarListener() {
        return null;
    }

    /**
     * Static nested class that keeps the activity in an explicit field. A null listener falls back
     * to finish().
     */
    private static final class LeftClickListener implements View.OnClickListener {
        private final BaseNaviActivity activity;
        private final OnToolBarListener listener;

        LeftClickListener(BaseNaviActivity activity, OnToolBarListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.clickLeft();
            } else {
                activity.finish();
            }
        }
    }

    private static final class RightClickListener implements View.OnClickListener {
        private final OnToolBarListener listener;

        RightClickListener(OnToolBarListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.clickRight();
        }
    }
}
